// Minimal piece so the merged library code compiles: a growable list of results.
package unnamed;

import java.util.ArrayList;

public class ResultList extends ArrayList<Object> {
}
