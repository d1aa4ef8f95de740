// Stand-in for Tink's HashType proto enum; the ordinal is the proto number.
package proto;

public enum HashTypeProto {
    UNKNOWN_HASH, SHA1, SHA384, SHA256, SHA512, SHA224
}
