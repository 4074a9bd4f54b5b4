// Stand-in for the Tencent COS InitMultipleUploadListener (a small replacement, not the real SDK; the
// replacement uploads in one PUT, so it is never called).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.tag.InitiateMultipartUpload;

public interface InitMultipleUploadListener {
    void onSuccess(InitiateMultipartUpload initiateMultipartUpload);
}
