// The object an indicator animation reports as finished.
package unnamed;

public interface Target {
}
