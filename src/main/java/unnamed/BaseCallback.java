// Marker for observers of ResultInfo events.
package unnamed;

public interface BaseCallback {
}
