/*
 * Immutable data record with twenty-two constructor fields, all String except browseNum.
 */
package com.calteza.model

/**
 * Counters such as shareNum and focusonNum are Strings, so numeric comparison needs parsing first.
 */
data class Square(val createTime:String,val ip:String,val toreport:String,val topFlag:String,val id:String,
val state:String,val type:String,val browseNum:Int,val sccId:String,val url:String,val contentLabel:String,
val shareNum:String,val focusonNum:String,val heatCoefficient:String,val imageUrl:String,val label:String,
val content:String,
val duration:String,val ipname:String,val masterName:String,val vstate:String,val imageNum:String)
