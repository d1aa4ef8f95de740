// Stand-in for the shaded protobuf runtime's GeneratedMessageLite: numbered fields in the protobuf wire format.
package com.google.crypto.tink.shaded.protobuf;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.TreeMap;

/** Holds fields by number: varints as Long, bytes as h_2, nested messages as messages. */
public abstract class GeneratedMessageLite {
    protected TreeMap<Integer, Object> fields = new TreeMap<>();

    /** A copy whose fields can change without touching this one. */
    public GeneratedMessageLite copy() {
        try {
            GeneratedMessageLite copy = getClass().getDeclaredConstructor().newInstance();
            for (Map.Entry<Integer, Object> e : fields.entrySet()) {
                Object v = e.getValue();
                copy.fields.put(e.getKey(), v instanceof GeneratedMessageLite ? ((GeneratedMessageLite) v).copy() : v);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message in wire format, fields in number order; zero and empty values are left out. */
    public h_2 f() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Long) {
                if ((Long) v != 0) {
                    varint(out, e.getKey() << 3);
                    varint(out, (Long) v);
                }
                continue;
            }
            byte[] b = v instanceof h_2 ? ((h_2) v).bytes : ((GeneratedMessageLite) v).f().bytes;
            if (b.length > 0 || v instanceof GeneratedMessageLite) {
                varint(out, (e.getKey() << 3) | 2);
                varint(out, b.length);
                out.write(b, 0, b.length);
            }
        }
        return new h_2(out.toByteArray());
    }

    private static void varint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** Reads data into message; nestedNumbers name the fields that hold messages of the given empty kinds. */
    protected static <T extends GeneratedMessageLite> T parse(T message, h_2 data, Object... nested) throws c0_2 {
        byte[] b = data.bytes;
        int[] pos = {0};
        while (pos[0] < b.length) {
            long tag = readVarint(b, pos);
            int number = (int) (tag >>> 3);
            int type = (int) (tag & 7);
            if (number == 0) {
                throw new c0_2("Protocol message contained an invalid tag (zero).");
            }
            // Only varint and length-delimited fields are read here; protobuf also skips fixed32,
            // fixed64 and group fields, which throw here.
            if (type == 0) {
                // A repeated field number replaces the earlier value here, whereas protobuf merges
                // repeated instances of an embedded message field.
                message.fields.put(number, readVarint(b, pos));
            } else if (type == 2) {
                long length = readVarint(b, pos);
                if (length < 0 || length > b.length - pos[0]) {
                    throw new c0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
                }
                message.fields.put(number, i.d(b, pos[0], (int) length));
                pos[0] += (int) length;
            } else {
                throw new c0_2("Protocol message contained an invalid wire type.");
            }
        }
        for (int k = 0; k < nested.length; k += 2) {
            Object raw = message.fields.get((Integer) nested[k]);
            if (raw instanceof h_2) {
                message.fields.put((Integer) nested[k], parse((GeneratedMessageLite) nested[k + 1], (h_2) raw));
            }
        }
        return message;
    }

    private static long readVarint(byte[] b, int[] pos) throws c0_2 {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= b.length) {
                throw new c0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            byte next = b[pos[0]++];
            result |= (long) (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return result;
            }
        }
        throw new c0_2("CodedInputStream encountered a malformed varint.");
    }

    public void set(int number, Object value) {
        // Enums are stored by ordinal here, while protobuf stores an enum's declared number, so
        // the two differ wherever numbers skip or start elsewhere.
        fields.put(number, value instanceof Integer ? Long.valueOf((Integer) value)
                : value instanceof Enum ? Long.valueOf(((Enum<?>) value).ordinal()) : value);
    }

    protected int getInt(int number) {
        Object v = fields.get(number);
        return v instanceof Long ? (int) (long) (Long) v : 0;
    }

    protected h_2 getBytes(int number) {
        Object v = fields.get(number);
        return v instanceof h_2 ? (h_2) v : new h_2(new byte[0]);
    }

    /** The nested message of number, or empty when unset. */
    protected <T extends GeneratedMessageLite> T getMessage(int number, T empty) {
        Object v = fields.get(number);
        return v instanceof GeneratedMessageLite ? (T) v : empty;
    }

    /** The enum constant whose ordinal is the stored number, or the first (unknown) one. */
    protected <E extends Enum<E>> E getEnum(int number, E[] values) {
        int n = getInt(number);
        // An out-of-range number gives values[0] here, while protobuf's proto3 getters give
        // UNRECOGNIZED.
        return n >= 0 && n < values.length ? values[n] : values[0];
    }
}
