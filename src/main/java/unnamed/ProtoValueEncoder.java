// Kind 1 writes a map entry as key and value fields; other kinds reject the object.
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class ProtoValueEncoder implements ObjectEncoder {
    public final int kind;

    public ProtoValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object obj, EncoderContext context) throws IOException {
        if (kind == 1) {
            Map.Entry entry = (Map.Entry) obj;
            context.add(ProtoWriter.KEY_DESCRIPTOR, entry.getKey());
            context.add(ProtoWriter.VALUE_DESCRIPTOR, entry.getValue());
            return;
        }
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
