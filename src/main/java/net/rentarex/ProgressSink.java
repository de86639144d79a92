/*
 * Forwarding sink that counts bytes as they pass. After each write it schedules a ProgressNotifier
 * with the running total and the body's length on the session's delivery executor.
 */
package net.rentarex;

import common.Holder;

import executor.ExecutorProvider;

import io.Buffer;
import io.ForwardingSink;
import io.Sink;

import session.AppSession;

public final class ProgressSink extends ForwardingSink {
    public long bytesWritten = 0;
    public final ProgressRequestBody body;
    public ProgressSink(ProgressRequestBody body, Sink delegate) {
        super(delegate);
        this.body = body;
    }
    @Override
    public void write(Buffer source, long byteCount) {
        super.write(source, byteCount);
        // The total grows only after the delegate write returns, so a write that throws is not
        // counted.
        bytesWritten += byteCount;
        Holder holder = body.listener;
        // The length is asked of the body again on every write.
        long contentLength = body.contentLength();
        // Progress is reported through the session's executor
        ((ExecutorProvider)AppSession.getInstance().delivery).executor().execute(new ProgressNotifier(holder, bytesWritten, contentLength));
    }
}
