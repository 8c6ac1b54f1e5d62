package com.obvitra.house

import android.content.Context
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Light system bars: dark status-bar and navigation-bar icons, for screens with a light
 * background. Callable on the window or with it.
 */
fun Window.applyLightTheme() {
    WindowCompat.getInsetsController(this, decorView).apply {
        isAppearanceLightStatusBars = true
        isAppearanceLightNavigationBars = true
    }
}

@JvmName("applyLightThemeTo")
fun applyLightTheme(window: Window) = window.applyLightTheme()

/**
 * The app's preferences store (first-run flags such as the onboarding and intention screens'),
 * one per process, in the file "settings".
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

@JvmName("dataStoreOf")
fun Context.getDataStore(): DataStore<Preferences> = dataStore
