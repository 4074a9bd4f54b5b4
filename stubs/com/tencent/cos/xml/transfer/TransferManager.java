// Replacement for the Tencent COS TransferManager (a small replacement, not the real SDK): upload()
// sends the file in one HTTP PUT to <base>/<key>, where <base> is System property "photodance.cos.url"
// if set, else System property "photodance.server.url" + "/cos" (the replacement server stores it and
// serves it back at GET /cos/<key>). Key segments are percent-encoded (UTF-8, space as %20).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService cosXmlService;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosXmlService, bucket, cosPath, srcPath);
        task.start();
        return task;
    }
}
