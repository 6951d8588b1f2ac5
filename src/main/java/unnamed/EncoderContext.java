// The context an ObjectEncoder writes fields into.
package unnamed;

import java.io.IOException;

public interface EncoderContext {
    EncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    EncoderContext encodeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
