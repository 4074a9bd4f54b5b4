// Stand-in for the Tencent Cloud SDK QCloudLifecycleCredentials (a small replacement, not the real SDK).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {
    String getSecretKey();

    boolean isValid();
}
