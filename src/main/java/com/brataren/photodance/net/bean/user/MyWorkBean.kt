/*
 * Holds a list of work items with media URLs, dimensions, status and task fields, all made
 * Parcelable by Parcelize so they can pass between Android components.
 */
package com.brataren.photodance.net.bean.user

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MyWorkBean(var list: List<WorkItem>) : Parcelable {
    /**
     * Defaults for time, scene, duration and size apply only when a constructor call leaves those
     * arguments out.
     */
    @Parcelize
    data class WorkItem(
        var cover_url: String?,
        var create_time: String? = "",
        var error_msg: String?,
        var height: Int = 0,
        var id: Int,
        var scene: String? = "",
        var task_id: String?,
        var task_status: Int,
        var templateId: Int,
        var video_duration: String? = "",
        var video_url: String,
        var width: Int = 0,
        var is_try: Int
    ) : Parcelable
}
