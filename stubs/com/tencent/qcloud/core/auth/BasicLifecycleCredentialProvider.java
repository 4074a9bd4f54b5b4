// Stand-in for the Tencent Cloud SDK BasicLifecycleCredentialProvider (a small replacement, not the real
// SDK): caches the credentials from fetchNewCredentials() until they expire.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private volatile QCloudLifecycleCredentials credentials;

    @Override
    public QCloudCredentials getCredentials() throws QCloudClientException {
        QCloudLifecycleCredentials c = credentials;
        if (c == null || !c.isValid()) {
            refresh();
            c = credentials;
        }
        return c;
    }

    @Override
    public synchronized void refresh() throws QCloudClientException {
        credentials = fetchNewCredentials();
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
