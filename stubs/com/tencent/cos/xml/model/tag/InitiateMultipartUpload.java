// Stand-in for the Tencent COS InitiateMultipartUpload (a small replacement, not the real SDK).
package com.tencent.cos.xml.model.tag;

public class InitiateMultipartUpload {
    public String bucket;
    public String key;
    public String uploadId;
}
