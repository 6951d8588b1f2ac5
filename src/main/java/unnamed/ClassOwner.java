// A DeclarationContainer for one class, equal by that class.
package unnamed;

public final class ClassOwner implements DeclarationContainer {
    public final Class<?> jClass;

    public ClassOwner(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassOwner && jClass.equals(((ClassOwner) o).jClass);
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
