/*
 * Stand-in for coreprogress (not served on Maven Central): hears, on the main thread, how far an
 * OkHttp body has been written or read. percent runs from 0 to 1, speed is in bytes per second.
 */
package io.github.lizhangqu.coreprogress;

public abstract class ProgressUIListener {
    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }
}
