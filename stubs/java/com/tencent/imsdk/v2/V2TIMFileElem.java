/*
 * Stand-in for the Tencent IM SDK (not served, native): the content of a file message. The app
 * sends none, so none is made here.
 */
package com.tencent.imsdk.v2;

import java.io.File;

public class V2TIMFileElem extends V2TIMElem {
    private String path;
    private String fileName;
    private int fileSize;
    private File uploaded;

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        download(uploaded, path, callback);
    }
}
