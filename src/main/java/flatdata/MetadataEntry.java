package flatdata;

import java.nio.ByteBuffer;

/**
 * Made-up: one flatbuffer table of emoji metadata (buffer + table position); offset(n) looks field n
 * up in the table's vtable and gives 0 when the field is absent.
 */
public class MetadataEntry {
    public ByteBuffer buffer;
    public int position;

    public MetadataEntry(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
