/*
 * Plain mutable holder for one download task's name, path, URL, title, tags and count.
 */
package com.letv.download.bean

class DownloadTaskInfo {
    var name: String? = null
    var path: String? = null
    var url: String? = null
    var title: String? = null
    var isEnabled = false
    var tags: Array<String>? = null
    var count = 0
}
