package keystore;

/** The Android keystore of the call keys; one class with securestore.SecureKeyVault. */
public class KeyStoreHolder extends securestore.SecureKeyVault {
}
