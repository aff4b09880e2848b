/*
 * Stand-in for the Tencent IM SDK (not served, native): the base of a message's content. Downloads
 * copy the file the sender uploaded into this process's upload folder.
 */
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class V2TIMElem {

    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    static void download(File uploaded, String path, V2TIMDownloadCallback callback) {
        V2TIMManager.post(() -> {
            try {
                File target = new File(path);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                Files.copy(uploaded.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | RuntimeException e) {
                callback.onError(V2TIMManager.ERR_FILE, "download failed: " + e);
                return;
            }
            // Progress is reported only once, after the whole copy, at full size, unlike the SDK,
            // which reports it as the download proceeds.
            callback.onProgress(new V2ProgressInfo(uploaded.length(), uploaded.length()));
            callback.onSuccess();
        });
    }
}
