// Stand-in for the Tencent Cloud SDK QCloudCredentials (a small replacement, not the real SDK).
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
