/*
 * Declares a Meizu push receiver adding nothing to MeizuPushReceiver.
 */
package com.obvitra.umeng.push.mfr

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver : MeizuPushReceiver()
