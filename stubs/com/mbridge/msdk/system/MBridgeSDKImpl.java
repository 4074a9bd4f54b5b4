// Stand-in for Mintegral's SDK object (not the real SDK): setConsentStatus is a no-op.
package com.mbridge.msdk.system;

import android.content.Context;

public class MBridgeSDKImpl {
    public void setConsentStatus(Context context, int status) {}
}
