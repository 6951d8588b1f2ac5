// One menu entry with the group it belongs to.
package unnamed;

public class MenuItem2 {
    public int groupId;
}
