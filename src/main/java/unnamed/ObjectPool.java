// A list-backed pool of reusable objects.
package unnamed;

import java.util.ArrayList;

public class ObjectPool extends ArrayList<Object> {
}
