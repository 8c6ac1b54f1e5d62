/*
 * Buffers tracking records as newline-separated JSON text in app-private files named by day, then
 * later gathers every such file, uploads the parsed records in one batch through TrackHttp and
 * deletes the files. Writes and the read-upload pass go to one single-thread executor by default,
 * so they run one at a time in submission order. A caller passing another executor to a write
 * loses that ordering.
 */
package com.obvitra.house.track

import android.content.Context
import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object TrackIO {

    private val locale: Locale
        get() = Locale.getDefault()

    /**
     * Eight-digit day stamp, so records from one calendar day share one file and a new day starts
     * a new file.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", locale)

    private fun getFileName() = "fsh_track_" + dateFormat.format(Date())

    private val executorService = Executors.newSingleThreadExecutor()


    /**
     * 读上报数据并发送至服务器
     */
    fun readAndUploadTracks(context: Context) {
        executorService.submit(Runnable {
            var jsonArray = JSONArray()
            // The file names are captured before reading, and only these captured files are
            // deleted afterwards.
            val files = context.fileList().filter { it.startsWith("fsh_track_") }.toTypedArray()
            // Each line holds one JSON object; a malformed line is skipped.
            files.forEach { file ->
                context.openFileInput(file).bufferedReader().use { reader ->
                    reader.lineSequence().mapNotNull {
                        try {
                            JSONObject(it)
                        } catch (e: JSONException) {
                            null
                        }
                    }.forEach {
                        jsonArray.put(it)
                    }
                }
            }
            // When no line parsed, the upload is skipped.
            if (jsonArray.length() > 0)
                TrackHttp.upload(context, jsonArray.toString())
            // Deletion runs right after the upload call, also when nothing was uploaded.
            files.forEach {
                context.deleteFile(it)
            }
        })
    }


    /**
     * 读上报数据
     */
    private fun readTrack(context: Context, name: String) {
        executorService.submit(Runnable {
            context.openFileInput(name).bufferedReader().useLines { sequence ->
                sequence.filter { it != System.lineSeparator() }.map {
                    JSONObject(it)
                }
            }
        })
    }


    /**
     * 写入数据
     */
    fun writeTracks(
        executor: ExecutorService = executorService,
        applicationContext: Context = Utils.getApp(),
        name: String = getFileName(),
        vararg tracks: String
    ) {
        executor.submit(Runnable {
            // MODE_APPEND adds to the day's file rather than replacing it; one record per line
            // keeps it readable line by line.
            applicationContext.openFileOutput(name, Context.MODE_APPEND).bufferedWriter().use { writer ->
                tracks.forEach { track ->
                    writer.write(track)
                    writer.newLine()
                }
                writer.flush()
            }
        })
    }

    /**
     * Single-record form of writeTracks; track must be passed by name because it follows defaulted
     * parameters.
     */
    fun writeTrack(
        executor: ExecutorService = executorService,
        applicationContext: Context = Utils.getApp(),
        name: String = getFileName(),
        track: String
    ) {
        executor.submit(Runnable {
            applicationContext.openFileOutput(name, Context.MODE_APPEND).bufferedWriter().use { writer ->
                writer.write(track)
                writer.newLine()
                writer.flush()
            }
        })
    }
}
