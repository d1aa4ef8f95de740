/*
 * Decoder that passes each queued SubtitleInput's bytes through a Parser and stores the parsed
 * subtitle and its timing in a SubtitleOutput. CallController manages the two input and two output
 * buffers. A parse failure comes back as the returned exception rather than being thrown.
 */
package app.subtitle;

import captions.ParsedSubtitle;
import captions.Parser;
import captions.SubtitleDecodeException;
import captions.SubtitleInput;
import captions.SubtitleOutput;
import captions.TextDecoder;

import checks.Preconditions;

import decoding.CallController;
import decoding.InputBuffer;
import decoding.OutputBuffer;

import errors.CodedException;

import java.nio.ByteBuffer;

public final class SubtitleDecoder extends CallController implements TextDecoder {
    public final Parser decoder;

    public SubtitleDecoder(Parser parser) {
        super(new SubtitleInput[2], new SubtitleOutput[2]);
        int count = this.inputBufferCount;
        InputBuffer[] inputBuffers = this.inputBuffers;
        // The superclass's input buffer count must match the array length before each buffer is
        // given 1024 bytes of capacity.
        Preconditions.checkState(count == inputBuffers.length);
        for (InputBuffer inputBuffer : inputBuffers) {
            inputBuffer.ensureCapacity(1024);
        }
        this.decoder = parser;
    }

    @Override // decoding.CallController
    public final void setPositionUs(long positionUs) {
    }

    @Override // decoding.CallController
    public final InputBuffer createInputBuffer() {
        return new SubtitleInput(1);
    }

    @Override // decoding.CallController
    public final OutputBuffer createOutputBuffer() {
        return new SubtitleOutput(this);
    }

    @Override // decoding.CallController
    public final CodedException createUnexpectedDecodeException(Throwable cause) {
        return new SubtitleDecodeException("Unexpected decode error", cause);
    }

    @Override // decoding.CallController
    public final CodedException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset) {
        SubtitleInput input = (SubtitleInput) inputBuffer;
        SubtitleOutput output = (SubtitleOutput) outputBuffer;
        try {
            ByteBuffer byteBuffer = input.data;
            // A null data buffer throws here; array() further requires an array-backed buffer.
            byteBuffer.getClass();
            byte[] array = byteBuffer.array();
            int limit = byteBuffer.limit();
            Parser parser = this.decoder;
            if (reset) {
                parser.reset();
            }
            // Parsing reads the backing array from index 0 up to limit, so input data must begin
            // at array index 0.
            ParsedSubtitle subtitle = parser.parse(array, 0, limit);
            long timeUs = input.timeUs;
            long subsampleOffsetUs = input.subsampleOffsetUs;
            output.timeUs = timeUs;
            output.subtitle = subtitle;
            // Long.MAX_VALUE means there is no subsample offset, so the output offset falls back
            // to the buffer time; for example, time 5000 with that offset gives an offset of 5000.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                timeUs = subsampleOffsetUs;
            }
            output.subsampleOffsetUs = timeUs;
            output.shouldBeSkipped = false;
            // A null return tells CallController that the decode succeeded.
            return null;
        } catch (SubtitleDecodeException e) {
            return e;
        }
    }
}
