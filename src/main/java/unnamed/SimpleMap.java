// A plain hash map used for the wrapper cache and the dependency graph.
package unnamed;

import java.util.HashMap;

public class SimpleMap extends HashMap<Object, Object> {
}
