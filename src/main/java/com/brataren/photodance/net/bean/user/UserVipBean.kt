/*
 * Pairs a VIP record, holding an expiry time string and a level, with a free trial count, all
 * Parcelable.
 */
package com.brataren.photodance.net.bean.user

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserVipBean(val vip_info: VipInfo, val free_trial_times: Int) : Parcelable {
    @Parcelize
    data class VipInfo(val expire_time: String, val vip_level: Int) : Parcelable
}
