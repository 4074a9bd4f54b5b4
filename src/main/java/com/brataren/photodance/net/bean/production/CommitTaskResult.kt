package com.brataren.photodance.net.bean.production

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Content of commitTask, commitEmoTask and commitImage2videoTask: the id the status queries take.
 */
@Keep
@Parcelize
data class CommitTaskResult(
    var task_id: String
) : Parcelable
