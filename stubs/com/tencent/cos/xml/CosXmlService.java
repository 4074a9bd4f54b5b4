// Stand-in for the Tencent COS CosXmlService (a small replacement, not the real SDK): holds the
// credential provider for TransferManager uploads.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig configuration, QCloudCredentialProvider qCloudCredentialProvider) {
        this.config = configuration;
        this.credentialProvider = qCloudCredentialProvider;
    }

    public CosXmlServiceConfig getConfig() { return config; }

    public QCloudCredentialProvider getCredentialProvider() { return credentialProvider; }
}
