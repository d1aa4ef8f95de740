// Stand-in for Media3's CeaUtil (CEA-608/708 caption data carried in SEI messages), written from its callers here.
package q4;

/** Finds the caption data in SEI messages and writes it as samples to every output. */
public final class a_2 {
    private a_2() {
    }

    /** Consumes every SEI message in seiBuffer, handing the ATSC caption payloads to outputs. */
    public static void e(long presentationTimeUs, p3.s_2 seiBuffer, g0_2[] outputs) {
        while (seiBuffer.a() > 1) {
            int payloadType = readSize(seiBuffer);
            int payloadSize = readSize(seiBuffer);
            int next = seiBuffer.b + payloadSize;
            if (payloadSize == -1 || payloadSize > seiBuffer.a()) {
                // A payload size past the buffer's end skips the rest of the buffer silently here,
                // where Media3 also logs a warning about the malformed SEI unit.
                next = seiBuffer.c;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int country = u8(seiBuffer);
                int provider = (u8(seiBuffer) << 8) | u8(seiBuffer);
                int userId = provider == 49 ? readInt(seiBuffer) : 0;
                if (provider == 47) {
                    seiBuffer.M(seiBuffer.b + 1);
                }
                int typeCode = u8(seiBuffer);
                if (country == 181 && (provider == 49 || provider == 47) && typeCode == 3
                        && (provider != 49 || userId == 0x47413934)) {
                    f(presentationTimeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.M(next);
        }
    }

    /** Writes the cc_data at the buffer's position (after user_data_type_code) to every output. */
    public static void f(long presentationTimeUs, p3.s_2 ccDataBuffer, g0_2[] outputs) {
        int flags = u8(ccDataBuffer);
        if ((flags & 0x40) == 0) {
            return;
        }
        ccDataBuffer.M(ccDataBuffer.b + 1);
        int size = (flags & 0x1F) * 3;
        int start = ccDataBuffer.b;
        for (g0_2 output : outputs) {
            ccDataBuffer.M(start);
            output.sampleData(ccDataBuffer, size);
            if (presentationTimeUs != -9223372036854775807L) {
                output.sampleMetadata(presentationTimeUs, 1, size, 0);
            }
        }
    }

    private static int readSize(p3.s_2 buffer) {
        int value = 0;
        int b;
        do {
            if (buffer.a() == 0) {
                return -1;
            }
            b = u8(buffer);
            value += b;
        } while (b == 0xFF);
        return value;
    }

    private static int u8(p3.s_2 buffer) {
        int value = buffer.a[buffer.b] & 0xFF;
        buffer.M(buffer.b + 1);
        return value;
    }

    private static int readInt(p3.s_2 buffer) {
        return (u8(buffer) << 24) | (u8(buffer) << 16) | (u8(buffer) << 8) | u8(buffer);
    }
}
