/*
 * Fetches coin and VIP packages from the server. Both methods suspend, call putSign on a BodyMap,
 * and return the ApiResponse that requestResult produces.
 */
package com.brataren.photodance.net.respository

import com.brataren.photodance.net.ApiClient
import com.brataren.photodance.net.base.ApiResponse
import com.brataren.photodance.net.base.BodyMap
import com.brataren.photodance.net.base.requestResult
import com.brataren.photodance.net.bean.pay.CoinPackage
import com.brataren.photodance.net.bean.pay.VipPackageResult

object VipRepository {
    const val TAG = "VipRepository"

    suspend fun getCoinPackage(): ApiResponse<CoinPackage> {
        val bodyMap = BodyMap()
        bodyMap.putSign()
        return requestResult {
            ApiClient.apiService.getCoinPackage(bodyMap)
        }
    }

    suspend fun getVipPackage(): ApiResponse<VipPackageResult> {
        val bodyMap = BodyMap()
        // Only the VIP request carries a pid field, while the coin request adds nothing before
        // putSign.
        bodyMap["pid"] = "122"
        bodyMap.putSign()
        return requestResult {
            ApiClient.apiService.getVipPackage(bodyMap)
        }
    }


}
