// A growable list of results.
package unnamed;

import java.util.ArrayList;

public class ResultList extends ArrayList<Object> {
}
