// Wraps a target; equality and hash code are the target's.
package unnamed;

public final class HolderWrapper {
    public final Object target;

    public HolderWrapper(Object target) {
        this.target = target;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HolderWrapper)) {
            return false;
        }
        Object other = ((HolderWrapper) obj).target;
        // Two wrappers are equal when both targets are null or the targets are equal. Wrappers of
        // equal targets therefore act as the same key.
        return target == null ? other == null : target.equals(other);
    }

    @Override
    public int hashCode() {
        // A null target hashes to 0, which matches equals treating two null targets as equal.
        return target == null ? 0 : target.hashCode();
    }
}
