// Stand-in for the Tencent COS TransferState (a small replacement, not the real SDK).
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, RESUMED_WAITING, COMPLETED, CANCELED, FAILED, UNKNOWN, CONSTRAINED
}
