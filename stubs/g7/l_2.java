// Stand-in for a small library holder merged under one name (a sealed-blob vault: a store with its key; a settings-and-key pair; a module holding a channel), written from their callers here.
package g7;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/** Holds two values: o_2 (a store, settings or channel) and p (a key or key bytes). */
public class l_2 {
    public final int kind;
    public final Object o_2;
    public final Object p;

    public l_2(Object first, int kind, Object second) {
        this.kind = kind;
        this.o_2 = first;
        this.p = second;
    }

    /** Settings with the key bytes that go with them. */
    public l_2(Object settings, byte[] keyBytes) {
        this(settings, 0, keyBytes);
    }

    /** The name of the sealed blob kept for {@code lease} in a store. */
    public static String Q(String lease) {
        return lease + ".bin";
    }

    /**
     * Vault role: seals {@code plain} with AES-GCM under the key in p (a random 12-byte IV first,
     * a 128-bit tag, the lease bound as associated data) and stores it as {@link #Q(String)}.
     */
    public void write(String lease, byte[] plain) {
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, ((c_2) p).C(), new GCMParameterSpec(128, iv));
            cipher.updateAAD(("polymorph/cloud-upload-auth/v1\0" + lease).getBytes(StandardCharsets.UTF_8));
            byte[] sealed = cipher.doFinal(plain);
            byte[] blob = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, blob, 0, iv.length);
            System.arraycopy(sealed, 0, blob, iv.length, sealed.length);
            store(Q(lease), blob);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Could not seal the vault entry", e);
        }
    }

    /**
     * Writes {@code blob} atomically as {@code name} into the store in o_2: a directory Path, or
     * the app's file store, which takes it through its writeAtomically(String, byte[]).
     */
    protected void store(String name, byte[] blob) {
        if (!(o_2 instanceof Path)) {
            try {
                o_2.getClass().getMethod("writeAtomically", String.class, byte[].class).invoke(o_2, name, blob);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException("Could not write " + name, cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No store to write " + name + " into: " + o_2, e);
            }
            return;
        }
        Path dir = (Path) o_2;
        try {
            Path temp = Files.createTempFile(dir, "." + name, ".tmp");
            try (OutputStream out = Files.newOutputStream(temp)) {
                out.write(blob);
            }
            Files.move(temp, dir.resolve(name), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + name, e);
        }
    }
}
