/*
 * Reads newline-terminated US-ASCII lines from a stream through an 8192-byte buffer. readLine
 * returns the bytes between position and the next '\n', dropping a '\r' just before it. When a
 * line runs past the buffered bytes, it gathers the pieces across refills in a growable byte
 * stream. Reads and close() both lock on the source stream, and close() nulls the buffer so that
 * later reads fail.
 */
package com.amap.api.col.core;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public static final Charset US_ASCII;

    static {
        US_ASCII = Charset.forName("US-ASCII");
    }

    private final InputStream source;
    private final Charset charset;
    /**
     * position and end bound the unread bytes in buffer, and buffer is null once the reader is
     * closed.
     */
    private byte[] buffer;
    private int position;
    private int end;

    private LineReader(InputStream source, Charset charset, byte marker) {
        if (source == null || charset == null) {
            throw new NullPointerException();
        }
        // Only US-ASCII is accepted, so each byte decodes to exactly one character and byte
        // offsets equal character offsets.
        if (!charset.equals(US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.source = source;
        this.charset = charset;
        buffer = new byte[8192];
    }

    public LineReader(InputStream source, Charset charset) {
        this(source, charset, (byte) 0);
    }


    public static Charset getCharset(LineReader lineReader) {
        return lineReader.charset;
    }

    public final String readLine() throws IOException {
        int lineEnd;
        String line;
        synchronized (source) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty window is refilled before scanning. At end of stream, fill throws
            // EOFException instead of returning an empty line.
            if (position >= end) {
                fill();
            }
            for (int index = position; index != end; index++) {
                if (buffer[index] == 10) {
                    // drop a trailing '\r' before the '\n'
                    if (index != position && buffer[index - 1] == 13) {
                        lineEnd = index - 1;
                    } else {
                        lineEnd = index;
                    }
                    line = new String(buffer, position, lineEnd - position, charset.name());
                    position = index + 1;
                    return line;
                }
            }
            // the line continues past the buffered data: collect it across refills
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    ((end - position) + 80)) {
                @Override
                public String toString() {
                    // This removes a '\r' that ended one chunk when its '\n' starts the next
                    // chunk. For example, with "ab\r" collected and '\n' at index 0 of the refill,
                    // nothing more is written and "ab" is returned.
                    int length = ((count <= 0 || buf[count - 1] != 13) ? count : count - 1);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buffer, position, end - position);
                // If fill throws here, end stays -1, so position >= end and the next readLine
                // refills before scanning. Text already copied into out is dropped, and a last
                // line with no '\n' ends in EOFException.
                end = -1;
                fill();
                int start = position;
                for (int endOfLinePos = start; endOfLinePos != end; endOfLinePos++) {
                    if (buffer[endOfLinePos] == 10) {
                        if (endOfLinePos != start) {
                            out.write(buffer, start, endOfLinePos - start);
                        }
                        position = endOfLinePos + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    private void fill() throws IOException {
        InputStream inputStream = source;
        byte[] bytes = buffer;
        int read = inputStream.read(bytes, 0, bytes.length);
        if (read == -1) {
            throw new EOFException();
        }
        position = 0;
        end = read;
    }

    @Override
    public final void close() throws IOException {
        // A second close does nothing: only the first call nulls the buffer and closes the source.
        synchronized (source) {
            if (buffer != null) {
                buffer = null;
                source.close();
            }
        }
    }


}
