/*
 * Runnable posted by ProgressSink that passes one upload progress update to the RequestCallback in
 * the Holder: the total length and the fraction written, e.g. 512 of 2048 bytes gives 0.25. An
 * unknown length of -1 makes the fraction negative.
 */
package net.rentarex;

import callback.RequestCallback;

import common.Holder;

public final class ProgressNotifier implements Runnable {
    public final long bytesDone;
    public final Holder holder;
    public final long totalBytes;
    public ProgressNotifier(Holder holder, long bytesDone, long totalBytes) {
        this.holder = holder;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }
    @Override
    public void run() {
        int flags = ((PostRequest)holder.owner).flags;
        ((RequestCallback)holder.target).onProgress(totalBytes, bytesDone * 1.0f / totalBytes);
    }
}
