// Minimal piece so the merged library code compiles: a list-backed pool of reusable objects.
package unnamed;

import java.util.ArrayList;

public class ObjectPool extends ArrayList<Object> {
}
