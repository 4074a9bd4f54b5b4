// Stand-in for mobile-ffmpeg (not the real native engine): executeAsync copies the first "-i" input file
// to the output (the last argument) on a background thread and reports RETURN_CODE_SUCCESS (or 1 when
// the copy fails) to the callback on the main thread.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    private static final AtomicLong EXECUTION_ID = new AtomicLong(3000);

    private FFmpeg() {}

    public static long executeAsync(String command, ExecuteCallback executeCallback) {
        return executeAsync(command.trim().split("\\s+"), executeCallback);
    }

    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        final long id = EXECUTION_ID.incrementAndGet();
        Thread t = new Thread(() -> {
            int rc;
            try {
                String input = null;
                for (int i = 0; i + 1 < arguments.length; i++) {
                    if ("-i".equals(arguments[i])) {
                        input = arguments[i + 1];
                        break;
                    }
                }
                File out = new File(arguments[arguments.length - 1]);
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                Files.copy(new File(input).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                rc = Config.RETURN_CODE_SUCCESS;
            } catch (Exception e) {
                rc = 1;
            }
            final int returnCode = rc;
            new Handler(Looper.getMainLooper()).post(() -> executeCallback.apply(id, returnCode));
        }, "ffmpeg-stand-in");
        t.setDaemon(true);
        t.start();
        return id;
    }
}
