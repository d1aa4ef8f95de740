package app.io;

/**
 * Declaration order fixes each constant's ordinal, so reordering changes ordinal().
 */
public enum LineEnding {

  /** A carriage return. */
  CR,

  /** A carriage return followed by a line feed. */
  CRLF,

  /** A line feed. */
  LF;

}
