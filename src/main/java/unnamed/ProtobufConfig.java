// A Protobuf annotation instance built in code.
package unnamed;

import java.lang.annotation.Annotation;

/**
 * This lets code supply a Protobuf tag at runtime without an annotated element.
 */
public final class ProtobufConfig implements Protobuf {
    public final int tag;

    public ProtobufConfig(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        // Reporting Protobuf here lets this object be treated as that annotation type.
        return Protobuf.class;
    }
}
