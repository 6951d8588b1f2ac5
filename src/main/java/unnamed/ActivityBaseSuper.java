// The abstract root ActivityBase extends.
package unnamed;

public abstract class ActivityBaseSuper {
}
