// The single-value context handed to an EncoderFn.
package unnamed;

import java.io.IOException;

public final class ProtoContext {
    public final ProtoWriter writer;
    /** Set once a value has been written, so a second value is rejected. */
    public boolean encoded;
    public FieldDescriptor descriptor;
    public boolean skipDefault;

    public ProtoContext(ProtoWriter writer) {
        this.writer = writer;
    }

    public ProtoContext add(Object value) throws IOException {
        if (encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        writer.encodeValue(descriptor, value, skipDefault);
        return this;
    }
}
