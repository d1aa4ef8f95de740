/*
 * Registers a JCA provider named AndroidKeyStore that serves a KeyStore and an AES KeyGenerator,
 * so code asking for the platform key store runs under Robolectric. Keys made by Generator and
 * entries set through Store share the static KEYS map, keyed by alias. A key generated from a
 * KeyGenParameterSpec can therefore be found later through KeyStore.getKey under the same alias.
 * Nothing is persisted: load and store do nothing, and keys last only as long as the process.
 */
package io.polymorph.polymorph;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's AndroidKeyStore, which Android installs at process start and Robolectric does not:
 * AES keys generated under an alias and kept in memory.
 */
final class DeviceKeyStore extends Provider {
    /**
     * Never cleared, so keys made in an earlier test stay visible under their aliases in later
     * ones.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "AndroidKeyStore kept in memory");
        // Each request gets a fresh engine from the overridden newInstance, so the empty class
        // name is never used.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", "", null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", "", null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    /**
     * Synchronized and checked by provider name, so each test's setup can call it and the provider
     * is added only once.
     */
    static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new DeviceKeyStore());
        }
    }

    static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;

        protected void engineInit(SecureRandom random) {}

        /**
         * Sets only the size; the alias stays as it was, null unless a spec set it earlier.
         */
        protected void engineInit(int keySize, SecureRandom random) {
            bits = keySize;
        }

        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            // Takes both the alias and the size from the spec, and raises any size below 128 bits,
            // including a negative one, to 128.
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            bits = Math.max(((KeyGenParameterSpec) spec).getKeySize(), 128);
        }

        protected SecretKey engineGenerateKey() {
            // bits / 8 bytes: the default 256 bits gives 32 random bytes.
            byte[] bytes = new byte[bits / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // A spec-based init must come first, because ConcurrentHashMap refuses a null alias as
            // a key.
            KEYS.put(alias, key);
            return key;
        }
    }

    static final class Store extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            // Only secret-key entries exist here, so every certificate query answers null, or
            // false for engineIsCertificateEntry.
            return null;
        }

        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        public Date engineGetCreationDate(String alias) {
            return null;
        }

        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        public int engineSize() {
            return KEYS.size();
        }

        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        public void engineStore(OutputStream stream, char[] password) {}

        public void engineLoad(InputStream stream, char[] password) {}
    }
}
