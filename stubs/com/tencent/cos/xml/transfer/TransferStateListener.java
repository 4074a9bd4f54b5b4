// Stand-in for the Tencent COS TransferStateListener (a small replacement, not the real SDK).
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
