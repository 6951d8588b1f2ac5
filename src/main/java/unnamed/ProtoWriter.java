/*
 * Serializes objects into protocol buffer wire format on a replaceable output stream. encodeValue
 * picks the encoding from each value's runtime type. It writes a varint key, made of the field tag
 * shifted left by 3 and combined with the wire type, then the payload. Messages, map entries and
 * unknown types go through encodeNested, which runs an encoder twice: first to measure, then to
 * write.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtoWriter implements EncoderContext {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public static final FieldDescriptor KEY_DESCRIPTOR;
    public static final FieldDescriptor VALUE_DESCRIPTOR;
    public static final ProtoValueEncoder MAP_ENCODER;
    /**
     * One context instance is reused for every value encoder call. encodeValue rewrites its
     * descriptor, skipDefault and encoded fields before each use.
     */
    public final ProtoContext context = new ProtoContext(this);
    /**
     * Not final, because encodeNested swaps in a counting stream for the measuring pass and
     * restores the real one afterwards.
     */
    public OutputStream out;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    static {
        // Descriptors named key and value with tags 1 and 2, the protobuf layout for map entries.
        ProtobufConfig keyConfig = new ProtobufConfig(1);
        HashMap hashMap = new HashMap();
        hashMap.put(Protobuf.class, keyConfig);
        KEY_DESCRIPTOR = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap(hashMap)));
        ProtobufConfig ratingConfig = new ProtobufConfig(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(Protobuf.class, ratingConfig);
        VALUE_DESCRIPTOR = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap(hashMap2)));
        MAP_ENCODER = new ProtoValueEncoder(1);
    }

    public ProtoWriter(ByteArrayOutputStream byteArrayOutputStream, HashMap hashMap, HashMap hashMap2, ObjectEncoder objectEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * Reads the tag from the descriptor's Protobuf annotation, which is expected to be a
     * ProtobufConfig, and throws EncodingException when it is absent.
     */
    public static int getProtobufTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufConfig)protobuf).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final EncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeValue(fieldDescriptor, obj, true);
        return this;
    }

    public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        // With skipDefault a zero is left out entirely. Otherwise the key uses wire type 0,
        // written as tag << 3 with the low bits zero, so tag 3 gives 24.
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            }
            writeVarint32(((ProtobufConfig)protobuf).tag << 3);
            writeVarint32(value);
        }
    }

    public final void encodeValue(FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (!skipDefault || charSequence.length() != 0) {
                writeVarint32((getProtobufTag(fieldDescriptor) << 3) | 2);
                byte[] bytes = charSequence.toString().getBytes(UTF8);
                writeVarint32(bytes.length);
                this.out.write(bytes);
                return;
            }
        } else if (obj instanceof Collection) {
            // Elements are encoded with skipDefault false, so zero or empty elements in a repeated
            // field are still written, each with its own key.
            for (Object next : (Collection) obj) {
                encodeValue(fieldDescriptor, next, false);
            }
        } else if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                encodeNested(MAP_ENCODER, fieldDescriptor, entry, false);
            }
        } else if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (!skipDefault || doubleValue != 0.0d) {
                writeVarint32((getProtobufTag(fieldDescriptor) << 3) | 1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                return;
            }
        } else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!skipDefault || floatValue != 0.0f) {
                writeVarint32((getProtobufTag(fieldDescriptor) << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                return;
            }
        } else if (obj instanceof Number) {
            // Any other Number, including Integer and Long, goes through longValue as a varint of
            // up to ten bytes.
            long longValue = ((Number) obj).longValue();
            if (!skipDefault || longValue != 0) {
                Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
                if (protobuf == null) {
                    throw new EncodingException("Field has no @Protobuf config");
                }
                writeVarint32(((ProtobufConfig)protobuf).tag << 3);
                writeVarint64(longValue);
                return;
            }
        } else if (obj instanceof Boolean) {
            encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
        } else if (!(obj instanceof byte[])) {
            // Lookups use the exact runtime class, so a subclass of a registered type falls
            // through to the later checks and, failing those, to the fallback encoder.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                encodeNested(objectEncoder, fieldDescriptor, obj, skipDefault);
            } else {
                EncoderFn objectEncoderFn = (ObjectEncoderFn) this.valueEncoders.get(obj.getClass());
                if (objectEncoderFn != null) {
                    ProtoContext protoContext = this.context;
                    protoContext.encoded = false;
                    protoContext.descriptor = fieldDescriptor;
                    protoContext.skipDefault = skipDefault;
                    objectEncoderFn.encode(obj, protoContext);
                } else if (obj instanceof IntValue) {
                    // IntValue and Enum always skip zero, ignoring the caller's skipDefault. An
                    // enum is written as its ordinal, so its first constant is never written.
                    encodeInt(fieldDescriptor, ((IntValue) obj).value, true);
                } else if (obj instanceof Enum) {
                    encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
                } else {
                    encodeNested(this.fallbackEncoder, fieldDescriptor, obj, skipDefault);
                }
            }
        } else {
            byte[] bytes = (byte[]) obj;
            if (!skipDefault || bytes.length != 0) {
                writeVarint32((getProtobufTag(fieldDescriptor) << 3) | 2);
                writeVarint32(bytes.length);
                this.out.write(bytes);
                return;
            }
        }
    }

    @Override
    public final EncoderContext encodeLong(FieldDescriptor fieldDescriptor, long value) throws IOException {
        // Zero is skipped unconditionally here, unlike encodeInt, which skips it only when asked.
        if (value == 0) {
            return this;
        }
        Protobuf protobuf = (Protobuf) fieldDescriptor.annotations.get(Protobuf.class);
        if (protobuf != null) {
            writeVarint32(((ProtobufConfig)protobuf).tag << 3);
            writeVarint64(value);
            return this;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public final void encodeNested(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0L;
        long size;
        try {
            // Encode once into a counting stream to learn the nested message's length.
            OutputStream outputStream = this.out;
            // The measuring pass writes nothing to the real stream. The finally puts the real
            // stream back even when the encoder throws.
            this.out = countingOutputStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.out = outputStream;
            }
            size = countingOutputStream.count;
        } catch (Throwable e) {
            try {
                countingOutputStream.close();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        countingOutputStream.close();
        // With skipDefault an empty nested message writes no key at all. Otherwise the key, the
        // measured length and the second encoding follow, so the encoder must emit the same bytes
        // both times.
        if (skipDefault && size == 0) {
            return;
        }
        writeVarint32((getProtobufTag(fieldDescriptor) << 3) | 2);
        writeVarint64(size);
        objectEncoder.encode(obj, this);
    }

    public final void writeVarint32(int value) throws IOException {
        // Emits 7 bits per byte, low bits first, with the high bit marking that more bytes follow.
        // The value is widened to long for the test but shifted as an int with >>>, so a negative
        // int takes 5 bytes: -1 gives FF FF FF FF 0F.
        while ((((long) value) & -128) != 0) {
            this.out.write((value & 127) | 128);
            value >>>= 7;
        }
        this.out.write(value & 127);
    }

    public final void writeVarint64(long value) throws IOException {
        // Same scheme for 64 bits. 300 gives AC 02, and a negative long takes 10 bytes.
        while ((-128 & value) != 0) {
            this.out.write((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.out.write(((int) value) & 127);
    }
}
