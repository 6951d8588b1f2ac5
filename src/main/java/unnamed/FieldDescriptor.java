// A named field with its annotations keyed by annotation class.
package unnamed;

import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map annotations;

    public FieldDescriptor(String name, Map annotations) {
        this.name = name;
        this.annotations = annotations;
    }
}
