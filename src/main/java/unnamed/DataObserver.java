// An observer of a LiveData source.
package unnamed;

public interface DataObserver {
}
