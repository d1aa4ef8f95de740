// Stand-in for Tink's KeyData.KeyMaterialType proto enum; the ordinal is the proto number.
package proto;

public enum KeyMaterialType {
    UNKNOWN_KEYMATERIAL, SYMMETRIC, ASYMMETRIC_PRIVATE, ASYMMETRIC_PUBLIC, REMOTE
}
