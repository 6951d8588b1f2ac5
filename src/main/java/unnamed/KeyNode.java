/*
 * A trie node whose children are keyed by the integers from keyAt. insert follows or creates one
 * child per key from charIndex through textLen, and stores the value on the last node, overwriting
 * any earlier value there. For example, charIndex 0 with textLen 1 stores it two levels down,
 * under keyAt(0) and then keyAt(1).
 */
package unnamed;

import android.util.SparseArray;

public final class KeyNode {
    public final SparseArray children;
    public MetadataIndex value;

    public KeyNode(int spareArrayInitSize) {
        this.children = new SparseArray(spareArrayInitSize);
    }

    public final void insert(MetadataIndex insertedValue, int charIndex, int textLen) {
        KeyNode child;
        int charKey = insertedValue.keyAt(charIndex);

        SparseArray childArr = this.children;
        if (childArr == null) {
            child = null;
        } else {
            child = (KeyNode) childArr.get(charKey);
        }
        if (child == null) {
            child = new KeyNode(1);
            childArr.put(insertedValue.keyAt(charIndex), child);
        }
        if (textLen > charIndex) {
            child.insert(insertedValue, charIndex + 1, textLen);
        } else {
            child.value = insertedValue;
        }
    }
}
