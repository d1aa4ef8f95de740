/*
 * Nine lowercase constants; name() returns these exact spellings, e.g. "tls".
 */
package app.transfer;

public enum NetErrorKind {
    timeout,
    dns,
    connect,
    tls,
    socket,
    eof,
    interrupted,
    protocol,
    io
}
