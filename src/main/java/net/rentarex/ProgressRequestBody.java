/*
 * RequestBody decorator for upload progress. Type and length come from the wrapped body. writeTo
 * writes through a ProgressSink, which counts each chunk and reports it via the Holder listener.
 */
package net.rentarex;

import ble.BleRequest;

import common.Holder;

import httpclient.MediaType;
import httpclient.RequestBody;

import io.BufferedSink;
import io.RealBufferedSink;

import java.io.IOException;

public final class ProgressRequestBody extends RequestBody {
    public RequestBody delegate;
    public Holder listener;
    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }
    @Override
    public long contentLength() {
        try {
            return delegate.contentLength();
        } catch(IOException e) {
            e.printStackTrace();
            // An IOException from the delegate becomes -1, the usual marker for an unknown length.
            return -1;
        }
    }
    @Override
    public void writeTo(BufferedSink sink) {
        RealBufferedSink bufferedSink = BleRequest.buffer(new ProgressSink(this, sink));
        delegate.writeTo(bufferedSink);
        // Flushing pushes the buffered tail through ProgressSink, so the last bytes are counted
        // before writeTo returns.
        bufferedSink.flush();
    }
}
