/*
 * Receives the AppsFlyer conversion and attribution callbacks registered at SDK init; every method
 * body is empty, so this data and these errors are ignored.
 */
package com.brataren.photodance.manager

import com.appsflyer.AppsFlyerConversionListener

class ConversionListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String?, Any?>?) {
    }
    override fun onConversionDataFail(errorMessage: String?) {
    }
    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
    }
    override fun onAttributionFailure(errorMessage: String?) {
    }
}
