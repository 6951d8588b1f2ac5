/*
 * Serializable function object that, when invoked, calls hasEnabledCallbacks() on its receiver
 * cast to OnBackPressedDispatcher and returns UnitValue.INSTANCE. Equality compares flags, receiver and owner,
 * while the hash uses only the owner and two constants, so equal objects hash alike. toString
 * always returns a fixed description.
 */
package unnamed;

import java.io.Serializable;

public final class CallbackReference implements NoArgFunction, Serializable {
    /**
     * Transient, so it is null after deserialization. toString sets it to this on first use.
     */
    public transient CallbackReference resolved;

    public final int arity;

    public final Object receiver;

    public final boolean isTopLevel;

    public final int flags;

    public CallbackReference(int arity, Object receiver) {
        this.arity = arity;
        this.receiver = receiver;
        this.isTopLevel = false;
        this.flags = 0;
    }

    @Override
    public final Object invoke() {
        // The arity selects no different behaviour, since both branches make the same call.
        switch (arity) {
            case 0:
                ((androidx.activity.OnBackPressedDispatcher) receiver).hasEnabledCallbacks();
                return UnitValue.INSTANCE;
            default:
                ((androidx.activity.OnBackPressedDispatcher) receiver).hasEnabledCallbacks();
                return UnitValue.INSTANCE;
        }
    }

    public final DeclarationContainer getOwner() {
        // isTopLevel is set false in the only constructor, so the owner is always a ClassOwner for
        // OnBackPressedDispatcher.
        if (isTopLevel) {
            return new PackageOwner();
        }
        return new ClassOwner(androidx.activity.OnBackPressedDispatcher.class);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof CallbackReference) {
            CallbackReference that = (CallbackReference) o;
            return this.flags == that.flags
                && ObjectUtil.areEqual(receiver, that.receiver)
                && this.getOwner().equals(that.getOwner());
        }
        else if (o instanceof CallbackReference) {
            if (this.resolved == null) this.resolved = this;
            return o.equals(this.resolved);
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        getOwner();
        int result;
        result = getOwner().hashCode();
        result = 31 * result + 986734966;
        result = 31 * result + 1065238079;
        return result;
    }

    @Override
    public final String toString() {
        if (this.resolved == null) this.resolved = this;
        if (this.resolved != this)
            return this.resolved.toString();
        return "function updateEnabledCallbacks (Kotlin reflection is not available)";
    }
}
