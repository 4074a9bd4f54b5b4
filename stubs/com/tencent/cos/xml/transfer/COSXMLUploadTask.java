// Replacement for the Tencent COS COSXMLUploadTask (a small replacement, not the real SDK): runs the PUT
// (see TransferManager) on its own thread; progress, state and result listeners are called on the main
// thread once the upload ended and the listener is set.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class COSXMLUploadTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private long size;
    private boolean ended;
    private boolean delivered;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        Thread t = new Thread(this::runUpload, "cos-upload");
        t.setDaemon(true);
        t.start();
    }

    public void setInitMultipleUploadListener(InitMultipleUploadListener listener) {}

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public synchronized void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
        deliverIfReady();
    }

    private void runUpload() {
        CosXmlResult ok = null;
        CosXmlClientException ce = null;
        CosXmlServiceException se = null;
        try {
            // The credentials are only fetched, which refreshes expired ones, and are never sent
            // with the PUT, unlike the COS SDK, which signs each request with them.
            if (service != null && service.getCredentialProvider() != null) service.getCredentialProvider().getCredentials();
            String base = System.getProperty("photodance.cos.url");
            if (base == null) {
                String server = System.getProperty("photodance.server.url");
                if (server == null) throw new IllegalStateException("no COS replacement: set photodance.cos.url or photodance.server.url");
                base = stripSlash(server) + "/cos";
            }
            // The bucket and the service's region play no part in the URL, which is built from the
            // system properties alone.
            URL url = new URL(stripSlash(base) + "/" + encodeKey(request.getCosPath()));
            File file = new File(srcPath);
            size = file.length();
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(size);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            int code = c.getResponseCode();
            String message = c.getResponseMessage();
            c.disconnect();
            if (code / 100 == 2) ok = new CosXmlResult(code, message, url.toString());
            else se = new CosXmlServiceException(code, "upload answered HTTP " + code + " " + message);
        } catch (Exception e) {
            ce = new CosXmlClientException(-1, e.toString(), e);
        }
        synchronized (this) {
            result = ok;
            clientException = ce;
            serviceException = se;
            ended = true;
            deliverIfReady();
        }
    }

    private void deliverIfReady() {
        if (!ended || delivered || resultListener == null) return;
        delivered = true;
        final CosXmlResultListener rl = resultListener;
        final CosXmlProgressListener pl = progressListener;
        final TransferStateListener sl = stateListener;
        final CosXmlResult ok = result;
        final CosXmlClientException ce = clientException;
        final CosXmlServiceException se = serviceException;
        main.post(() -> {
            // Progress is reported once, as size of size and only on success, and the state
            // listener hears just the final COMPLETED or FAILED, unlike the COS SDK, which reports
            // progress and state changes while the upload runs.
            if (ok != null && pl != null) pl.onProgress(size, size);
            if (sl != null) sl.onStateChanged(ok != null ? TransferState.COMPLETED : TransferState.FAILED);
            if (ok != null) rl.onSuccess(request, ok);
            else rl.onFail(request, ce, se);
        });
    }

    private static String stripSlash(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    private static String encodeKey(String key) throws java.io.UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        String[] segments = key.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) sb.append('/');
            sb.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
        }
        return sb.toString();
    }
}
