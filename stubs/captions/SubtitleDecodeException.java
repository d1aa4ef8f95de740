// Stand-in for Media3's SubtitleDecoderException, written from its callers here.
package captions;

import errors.CodedException;

/** A subtitle sample that could not be decoded. */
public class SubtitleDecodeException extends CodedException {
    public SubtitleDecodeException(String message) {
        super(message);
    }

    public SubtitleDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
