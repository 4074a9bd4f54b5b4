// Stand-in for mobile-ffmpeg ExecuteCallback (not the real library).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
