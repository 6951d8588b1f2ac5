// The root flatbuffer table of the metadata list.
package unnamed;

import java.nio.ByteBuffer;

public class MetadataTable {
    /** Holds the ByteBuffer the table is read from. */
    public Object bb;
    public int bbPos;

    public MetadataTable(ByteBuffer bb, int bbPos) {
        this.bb = bb;
        this.bbPos = bbPos;
    }

    /** Returns the field offset stored in the vtable slot, or 0 when the field is absent. */
    public int vtableOffset(int vtableOffset) {
        ByteBuffer buf = (ByteBuffer) bb;
        int vtable = bbPos - buf.getInt(bbPos);
        return vtableOffset < buf.getShort(vtable) ? buf.getShort(vtable + vtableOffset) : 0;
    }
}
