// A flatbuffer table read from a ByteBuffer at a position.
package unnamed;

import java.nio.ByteBuffer;

public class TableView {
    /** Holds the ByteBuffer the table is read from; null means an empty table. */
    public Object buffer;
    public int position;

    /** Returns the field offset stored in the vtable slot, or 0 when the field is absent. */
    public int offset(int vtableOffset) {
        if (buffer == null) return 0;
        ByteBuffer bb = (ByteBuffer) buffer;
        int vtable = position - bb.getInt(position);
        return vtableOffset < bb.getShort(vtable) ? bb.getShort(vtable + vtableOffset) : 0;
    }
}
