/*
 * Immutable blacklist entry whose six fields are all Strings, with value-based equality.
 */
package com.calteza.model

data class Blacklist(val id: String, val nickName: String, val imageUrl: String,
                     val userId: String, val relation: String, val relationType: String)
