package app.core;

/** The pigeon result callback under the name the outgoing camera calls use; one type with ShareSessionKey. */
public interface SegmentHandler extends ShareSessionKey {
}
