package com.brataren.photodance.ui.coin

import android.util.Log
import com.brataren.photodance.net.bean.pay.CoinPackage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Attaches the queried Google Play product details to the coin packages with the same product code.
internal suspend fun GoldRechargeDialog.queryGoogleProductDetail(resultList: ArrayList<CoinPackage.Result>) {
    // distinct keeps one query per product code when several packages share it.
    val needToQueryIds = resultList.map { it.product_code }.distinct()
    val productDetails = payViewModel.queryProductDetail(needToQueryIds, false)
    Log.e(
        "GoldRechargeDialog",
        "loadGoogleProductDetail: $productDetails"
    )
    // On null or empty details the adapter list stays as it was.
    if (productDetails.isNullOrEmpty()) return
    // Packages with no matching detail keep their previous productDetails.
    productDetails.forEach { detail ->
        resultList.filter { it.product_code == detail.productId }.forEach { result ->
            result.productDetails = detail
        }
    }
    Log.d("GoldRechargeDialog", "loadGoogleProductDetail: $resultList")
    // The adapter is updated on Main, because callers run this on Dispatchers.IO.
    withContext(Dispatchers.Main) { coinAdapter.setList(resultList) }
}
