// Minimal piece so the copied library code compiles: the shared object AppCompatDelegate keeps in its static field a.
package unnamed;

public final class DelegateFactory {
}
