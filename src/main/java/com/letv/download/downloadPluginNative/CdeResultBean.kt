/*
 * Mutable holder shaped as a nested result: a module block with time and version text, a top-level
 * error code, and a state block that holds a list of per-resource entries. Numbers default to zero
 * and the other fields to null until they are set.
 */
package com.letv.download.downloadPluginNative

import annotation.Keep

@Keep
class CdeResultBean {

    var module: ModuleBean? = null
    var errorCode: Int = 0
    var state: StateBean? = null

    @Keep
    class ModuleBean {

        var currentTime: Int = 0
        var buildTime: String? = null
        var version: String? = null
    }

    @Keep
    class StateBean {

        var type: String? = null
        /**
         * Null until set, and separate from an empty list.
         */
        var resources: MutableList<ResourcesBean>? = null

        /**
         * Many fields exist in both snake_case and camelCase, such as finished_size (Int) beside
         * finishedSize (Long), so check which of the two is filled in.
         */
        @Keep
        class ResourcesBean {

            var updateTime: Long = 0
            var id: String? = null
            var filePath: String? = null
            var fileName: String? = null
            var download_rate: Long = 0
            var removed_state: Int = 0
            var filepath: String? = null
            var filename: String? = null
            var fileext: String? = null
            var name: String? = null
            var stateName: String? = null
            var finished_size: Int = 0
            var create_time: Int = 0
            var filepath_tmp: String? = null
            var removeState: Int = 0
            var protocol: String? = null
            var state: Int = 0
            var error_code: Int = 0
            var createTime: Int = 0
            var priority: Int = 0
            var downloadRateLastest: Long = 0
            var downloadRate: Long = 0
            var state_name: String? = null
            var app_tag: String? = null
            var tempPath: String? = null
            var fileExt: String? = null
            var transferCompletedTime: Int = 0
            var finished_time: Int = 0
            var errorCode: Int = 0
            var appTag: String? = null
            var errorDetails: String? = null
            var size: Long = 0
            /**
             * A Double, unlike the integer size fields.
             */
            var progress: Double = 0.0
            var finishedTime: Long = 0
            var taskid: String? = null
            var url: String? = null
            var finishedSize: Long = 0
        }
    }
}
