// Stand-in for Tink's OutputPrefixType proto enum; the ordinal is the proto number.
package proto;

public enum OutputPrefixType {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
