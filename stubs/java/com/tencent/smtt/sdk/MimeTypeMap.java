/*
 * Stand-in for the Tencent X5 WebView (not served; its core downloads itself from Tencent): MIME
 * types of file extensions, from the platform's table.
 */
package com.tencent.smtt.sdk;

public class MimeTypeMap {
    private static final MimeTypeMap singleton = new MimeTypeMap();

    private MimeTypeMap() {
    }

    public static MimeTypeMap getSingleton() {
        return singleton;
    }

    public String getMimeTypeFromExtension(String extension) {
        return android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
