/*
 * Callbacks for a transfer's start, progress against a total, finished file and errors.
 */
package transfer;

import java.io.File;

public interface TransferListener{
    void onStart();
    void onProgress(float progress,long total);
    boolean onFileReady(File file);
    void onError(Throwable th);
}
