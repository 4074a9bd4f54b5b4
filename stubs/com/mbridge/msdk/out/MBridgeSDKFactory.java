// Stand-in for Mintegral's SDK factory (not the real SDK): returns a no-op SDK.
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.MBridgeSDKImpl;

public class MBridgeSDKFactory {
    private static final MBridgeSDKImpl SDK = new MBridgeSDKImpl();

    private MBridgeSDKFactory() {}

    public static MBridgeSDKImpl getMBridgeSDK() {
        return SDK;
    }
}
