// Stand-in for the Kotlin runtime's Base64.PaddingOption, written from its callers here.
package encoding;

/** How Base64 padding is written on encode and checked on decode. */
public enum PaddingMode {
    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL
}
