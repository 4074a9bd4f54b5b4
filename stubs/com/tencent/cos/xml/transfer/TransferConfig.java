// Stand-in for the Tencent COS TransferConfig (a small replacement, not the real SDK).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    TransferConfig() {}

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
