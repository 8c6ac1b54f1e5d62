/*
 * Configures an Android WebSettings object and can print its current state by reflection. Both
 * public methods take every public method of the settings' runtime class that passes
 * methodIsSimpleInspector and invoke it on the object. initializeSettings then assigns a fixed set
 * of options, while dumpSettings gathers "name : value" lines and prints them. Any reflective call
 * can throw, so callers must handle IllegalAccessException and InvocationTargetException.
 */
package com.obvitra.house.ui.web

import android.webkit.WebSettings
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object WebHelper {
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun initializeSettings(settings: WebSettings) {
        // Reads every simple getter once; the built text is not used.
        settings.javaClass.methods
            .filter { methodIsSimpleInspector(it) }
            .forEach { m: Method ->
                val value: Any? = m.invoke(settings)
                StringBuilder().append(m.name).append(" : ").append(value).append("\n")
            }

        settings.allowContentAccess = true
        settings.allowFileAccess = true
        // File pages get local file access but no access to other file URLs or to other origins.
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.blockNetworkLoads = false
        settings.blockNetworkImage = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.loadsImagesAutomatically = true
        settings.loadWithOverviewMode = true
        settings.setGeolocationEnabled(true)
        settings.mediaPlaybackRequiresUserGesture = true
        settings.useWideViewPort = true
        settings.mixedContentMode =WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun dumpSettings(settings: WebSettings) {
        val sb =java.lang.StringBuilder()
        settings.javaClass.methods.filter { methodIsSimpleInspector(it) }.forEach { m ->
            sb.append(m.name + " : " + m.invoke(settings) + "\n")
        }
        // All entries go to standard output as one string, one entry per line after the prefix.
        println("dumpSettings=$sb")
    }

    /**
     * Passes only methods with no parameters that return primitive boolean or String; a method
     * returning boxed Boolean is not picked.
     */
    private fun methodIsSimpleInspector(m: Method): Boolean {
        return if (m.returnType != java.lang.Boolean.TYPE && m.returnType != String::class.java) false else m.parameterTypes.size == 0
    }
}
