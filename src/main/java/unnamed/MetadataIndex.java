// One entry of the metadata list, read through its owner's table.
package unnamed;

import java.nio.ByteBuffer;

public class MetadataIndex {
    public final LicenseClient owner;
    public final int index;

    public MetadataIndex(LicenseClient owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /** Returns the entry's table, taken from the vector at field 6 of the owner's MetadataTable. */
    public TableView table() {
        TableView tv = new TableView();
        MetadataTable root = (MetadataTable) owner.context;
        int o = root.vtableOffset(6);
        if (o != 0) {
            ByteBuffer bb = (ByteBuffer) root.bb;
            int vectorStart = o + root.bbPos;
            int vectorPos = bb.getInt(vectorStart) + vectorStart;
            int element = vectorPos + 4 + index * 4;
            tv.buffer = bb;
            tv.position = element + bb.getInt(element);
        }
        return tv;
    }

    /** Returns the i-th codepoint of the entry's sequence (field 16), or 0 when it is missing. */
    public int keyAt(int i) {
        TableView tv = table();
        int o = tv.offset(16);
        if (o == 0) return 0;
        ByteBuffer bb = (ByteBuffer) tv.buffer;
        int vectorStart = o + tv.position;
        int vectorPos = bb.getInt(vectorStart) + vectorStart;
        return bb.getInt(vectorPos + 4 + i * 4);
    }
}
