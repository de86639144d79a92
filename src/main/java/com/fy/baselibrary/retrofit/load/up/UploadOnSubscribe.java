/*
 * Observable source of upload progress. Lengths added with setSumLength make up the total, onRead
 * adds written bytes, and each change in whole percent is emitted once, completing at 100. Both
 * methods are synchronized, so the totals are only updated under the instance's lock.
 */
package com.fy.baselibrary.retrofit.load.up;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Progress of a multipart upload: FileRequestBodyConverter adds each part's length (setSumLength)
 * and reports written bytes (onRead); subscribers get the percent done.
 */
public class UploadOnSubscribe implements ObservableOnSubscribe<Integer> {
    private ObservableEmitter<Integer> emitter;
    private long sumLength;
    private long uploaded;
    private int lastPercent = -1;

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        this.emitter = emitter;
    }

    public synchronized void setSumLength(long length) {
        sumLength += length;
    }

    public synchronized void onRead(long bytes) {
        uploaded += bytes;
        // With no total known, bytes are counted but nothing is emitted, which also avoids
        // dividing by zero.
        if (sumLength <= 0) return;
        // Example: 300 of 1200 bytes gives 300 * 100 / 1200 = 25. The product is computed in long,
        // so large files do not overflow int.
        int percent = (int) (uploaded * 100 / sumLength);
        if (percent != lastPercent) {
            lastPercent = percent;
            // Progress that arrives before subscribe, or after disposal, is counted but not
            // emitted.
            if (emitter != null && !emitter.isDisposed()) {
                emitter.onNext(percent);
                if (percent >= 100) emitter.onComplete();
            }
        }
    }
}
