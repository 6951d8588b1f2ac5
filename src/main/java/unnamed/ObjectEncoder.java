// Encodes an object as fields of a nested message.
package unnamed;

import java.io.IOException;

public interface ObjectEncoder {
    void encode(Object obj, EncoderContext context) throws IOException;
}
