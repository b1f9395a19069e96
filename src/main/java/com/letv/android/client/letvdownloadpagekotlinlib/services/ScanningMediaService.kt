package com.letv.android.client.letvdownloadpagekotlinlib.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import com.letv.core.bean.DownloadLocalVideoItemBean
import java.io.File
import java.net.URLConnection

/**
 * Looks through the phone's storage for video files (message 16001 starts and stops it). Each file
 * found goes to the caller's handler as message 3 ("item"), the whole list at the end as message 2
 * ("list"); stopScan ends the walk and sends nothing more.
 */
class ScanningMediaService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val target = handler
        val root = Environment.getExternalStorageDirectory()
        Thread {
            val found = ArrayList<DownloadLocalVideoItemBean>()
            scan(root, target, found)
            if (scanning && target == handler) {
                val data = Bundle()
                data.putParcelableArrayList("list", found)
                send(target, 2, data)
            }
            if (target == handler) scanning = false
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    private fun scan(dir: File?, target: Handler?, found: MutableList<DownloadLocalVideoItemBean>) {
        val files = dir?.listFiles() ?: return
        for (file in files) {
            if (!scanning || target != handler) return
            if (file.isDirectory) {
                scan(file, target, found)
                continue
            }
            val type = URLConnection.guessContentTypeFromName(file.name)
            if (type == null || !type.startsWith("video/")) continue
            val item = DownloadLocalVideoItemBean()
            item.title = file.name
            item.path = file.absolutePath
            item.fileSize = file.length()
            item.fileDate = file.lastModified()
            item.videoType = type
            found.add(item)
            val data = Bundle()
            data.putParcelable("item", item)
            send(target, 3, data)
        }
    }

    private fun send(target: Handler?, what: Int, data: Bundle) {
        val msg = target?.obtainMessage(what) ?: return
        msg.data = data
        target.sendMessage(msg)
    }

    companion object {
        @Volatile
        private var handler: Handler? = null

        @Volatile
        private var scanning = false

        @JvmStatic
        fun startScan(context: Context, handler: Handler?) {
            this.handler = handler
            scanning = true
            context.startService(Intent(context, ScanningMediaService::class.java))
        }

        @JvmStatic
        fun stopScan(context: Context) {
            scanning = false
            handler = null
            context.stopService(Intent(context, ScanningMediaService::class.java))
        }
    }
}
