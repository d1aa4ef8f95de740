/*
 * Checks SubtitleDecoder against a Parser stub that records its calls. decode hands the sample's
 * bytes to the parser and stores the parsed subtitle in the output buffer along with the input's
 * time. When asked, it calls parser.reset before parsing. A parse failure is returned rather than
 * thrown. Buffers come from the decoder itself, and release runs after each test.
 */
package app.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import captions.ParsedSubtitle;
import captions.Parser;
import captions.SubtitleDecodeException;
import captions.SubtitleInput;
import captions.SubtitleOutput;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class SubtitleDecoderTest {
    /**
     * Ordered log of parser calls, so tests can check both which calls happened and in what order.
     */
    private final List<String> calls = new ArrayList<>();
    private final ParsedSubtitle parsed = new ParsedSubtitle() {
        public int getNextEventTimeIndex(long timeUs) { return -1; }
        public int getEventTimeCount() { return 0; }
        public long getEventTime(int index) { return 0; }
        public List getCues(long timeUs) { return Collections.emptyList(); }
    };
    /**
     * When set, the stub parser throws it, standing in for a sample that cannot be parsed.
     */
    private SubtitleDecodeException failure;
    private final Parser parser = new Parser() {
        public ParsedSubtitle parse(byte[] data, int offset, int length) throws SubtitleDecodeException {
            calls.add("parse:" + new String(data, offset, length, StandardCharsets.UTF_8));
            if (failure != null) throw failure;
            return parsed;
        }
        public void reset() { calls.add("reset"); }
    };
    private final SubtitleDecoder decoder = new SubtitleDecoder(parser);

    @After
    public void release() {
        decoder.release();
    }

    private SubtitleInput sample(String text, long timeUs, long subsampleOffsetUs) {
        SubtitleInput input = (SubtitleInput) decoder.createInputBuffer();
        input.ensureCapacity(64);
        // flip sets the limit to the written length and the position to 0, so the decoder reads
        // exactly the text bytes.
        input.data.put(text.getBytes(StandardCharsets.UTF_8));
        input.data.flip();
        input.timeUs = timeUs;
        input.subsampleOffsetUs = subsampleOffsetUs;
        return input;
    }

    @Test
    public void decodeParsesTheSampleBytesAndStampsTimes() {
        SubtitleOutput output = (SubtitleOutput) decoder.createOutputBuffer();

        // A null return means success. Long.MAX_VALUE as the subsample offset makes the output's
        // offset fall back to the sample time of 1000.
        assertNull(decoder.decode(sample("hello", 1000, Long.MAX_VALUE), output, false));

        assertEquals(Arrays.asList("parse:hello"), calls);
        assertSame(parsed, output.subtitle);
        assertEquals(1000, output.timeUs);
        assertEquals(1000, output.subsampleOffsetUs);
    }

    @Test
    public void resetClearsParserFirstAndSubsampleOffsetWins() {
        SubtitleOutput output = (SubtitleOutput) decoder.createOutputBuffer();

        // The true flag requests a reset, which must reach the parser before the parse.
        decoder.decode(sample("x", 1000, 250), output, true);

        assertEquals(Arrays.asList("reset", "parse:x"), calls);
        assertEquals(1000, output.timeUs);
        // A real offset of 250 is copied as is rather than replaced by the sample time.
        assertEquals(250, output.subsampleOffsetUs);
    }

    @Test
    public void parseErrorIsReturnedNotThrown() {
        failure = new SubtitleDecodeException("bad cue");

        // The exception object itself comes back as the return value.
        assertSame(failure, decoder.decode(sample("x", 0, Long.MAX_VALUE),
                (SubtitleOutput) decoder.createOutputBuffer(), false));
    }
}
