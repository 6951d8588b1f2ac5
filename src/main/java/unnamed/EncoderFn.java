// Encodes an object as a single value.
package unnamed;

import java.io.IOException;

public interface EncoderFn {
    void encode(Object obj, ProtoContext context) throws IOException;
}
