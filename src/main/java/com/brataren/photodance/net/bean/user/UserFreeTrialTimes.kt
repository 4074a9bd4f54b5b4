/*
 * Carries four integer trial-count fields, split into free and VIP totals, as one Parcelable
 * value.
 */
package com.brataren.photodance.net.bean.user

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserFreeTrialTimes(
    var free_total_times: Int,
    var free_trial_times: Int,
    var vip_total_times: Int,
    var vip_trial_times: Int
) : Parcelable
