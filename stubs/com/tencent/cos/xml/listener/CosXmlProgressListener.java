// Stand-in for the Tencent COS CosXmlProgressListener (a small replacement, not the real SDK).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
