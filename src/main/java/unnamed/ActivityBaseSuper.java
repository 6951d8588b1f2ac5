// Minimal piece so the copied library code compiles: the abstract root ActivityBase extends.
package unnamed;

public abstract class ActivityBaseSuper {
}
