/*
 * Parcelable data class wrapping a single integer task status.
 */
package com.brataren.photodance.net.bean.production

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TaskStatus(
    var task_status: Int
) : Parcelable
