// Stand-in for flutter_secure_storage's key cipher, under the name its factory returns.
package ciphers;

public interface StorageCipher {
}
