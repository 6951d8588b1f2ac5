// The source that ResultInfo events come from.
package unnamed;

public interface ResultValue {
}
