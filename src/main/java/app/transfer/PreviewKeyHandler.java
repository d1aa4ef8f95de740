/*
 * Gathers several services as statics and small instance methods. Instances differ only in
 * variant, which selects the PushNotifier sink that onListen and onCancel attach and detach. A
 * 32-byte private key is generated once, encrypted under an AES-GCM key held in AndroidKeyStore,
 * and stored with its IV in shared preferences; loadStoredKey reverses this. Ringback state lives
 * in the statics activeCallKey and ringbackPlayer. The synchronized methods lock the instance they
 * are called on, so calls that must exclude each other have to go through the same instance.
 */
package app.transfer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class PreviewKeyHandler implements je.i {
    /**
     * Read and cleared by the synchronized stop methods; volatile, so any thread reads the latest
     * write.
     */
    public static volatile String activeCallKey;
    /**
     * Set to null before the player is stopped and released, so later stop calls find nothing left
     * to release.
     */
    public static MediaPlayer ringbackPlayer;
    public final int variant;
    public static final PreviewKeyHandler INSTANCE = new PreviewKeyHandler(0);
    public static final PreviewKeyHandler readerSink = new PreviewKeyHandler(1);
    public static final PreviewKeyHandler socketSink = new PreviewKeyHandler(2);
    public static final PreviewKeyHandler uploadQueue = new PreviewKeyHandler(3);
    /** The instances by position, as callers name them: ringback lock, preview-key lock, thumbnails. */
    public static final PreviewKeyHandler primary = INSTANCE;
    public static final PreviewKeyHandler tertiary = socketSink;
    public static final PreviewKeyHandler quaternary = uploadQueue;

    public PreviewKeyHandler(int variant) {
        this.variant = variant;
    }

    // A quoted value of at most 256 UTF-8 bytes whose inner characters are visible, non-space and quote-free.
    public static final boolean isValidQuotedString(String value) {
        int length = value.length();
        // The length must be 3 to 256 chars: two quotes plus at least one inner character, so ""
        // (length 2) fails.
        if (3 <= length && length < 257) {
            // Bytes are counted separately because non-ASCII chars take several UTF-8 bytes: a
            // quoted run of 198 'é' is 200 chars but 398 bytes, so it fails here.
            byte[] bytes = value.getBytes(kotlin.text.Charsets.UTF_8);
            if (bytes.length <= 256 && wf.g.V(value) == '"' && wf.g.a0(value) == '"') {
                String inner = value.substring(1, value.length() - 1);
                for (int index = 0; index < inner.length(); index++) {
                    char ch = inner.charAt(index);
                    // Rejects control chars, space, DEL and inner quotes, so "a b" in quotes fails
                    // at the space, while non-ASCII letters pass.
                    if (ch <= ' ' || ch == '\u007f' || ch == '"') {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onListen(Object arguments, je.g events) {
        // Variant 4 stores the sink as notificationSink; every other variant stores it as
        // launchSink and flushes the cached launch payload.
        switch (this.variant) {
            case 4:
                PushNotifier.notificationSink = (je.h_2) events;
                return;
            default: {
                je.h_2 sink = PushNotifier.launchSink = (je.h_2) events;
                // Hands over a launch payload that arrived before anyone was listening.
                Object payload = PushNotifier.cachedLaunchPayload;
                // The cache is cleared before delivery, so the same payload goes out only once,
                // even if another listener attaches later.
                PushNotifier.cachedLaunchPayload = null;
                if (payload != null) {
                    sink.success(payload);
                }
                return;
            }
        }
    }

    @Override
    public void onCancel(Object arguments) {
        // Detaches whichever sink the same variant attached in onListen.
        switch (this.variant) {
            case 4:
                PushNotifier.notificationSink = null;
                return;
            default:
                PushNotifier.launchSink = null;
                return;
        }
    }

    /**
     * Does nothing when no key is active. On a match it passes the active key itself to
     * stopRingback, so that method's own key check passes; Java monitors are reentrant, so making
     * this call while holding the lock is fine.
     */
    public final synchronized void stopRingbackFor(String conversationId) {
        String callKey = activeCallKey;
        if (callKey == null) {
            return;
        }
        String conversationPart = wf.g.l0(callKey, ':');
        String trimmedId = wf.g.n0(conversationId).toString();
        if (conversationPart.equals(trimmedId)) {
            stopRingback(callKey);
        }
    }

    public static Bitmap circularThumbnail(PreviewKeyHandler previewKeyHandler, Bitmap bitmap) {
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A zero-length side is treated as 1, so the scale below stays finite.
        if (min <= 0) {
            min = 1;
        }
        float size = 192;
        float scale = size / min;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Scales the shorter side to 192 and centres the crop: a 400x300 bitmap gets a scale of
        // 0.64 and an x shift of -(50 * 0.64) = -32, with a y shift of 0.
        matrix.postTranslate((-((bitmap.getWidth() - min) / 2.0f)) * scale, (-((bitmap.getHeight() - min) / 2.0f)) * scale);
        Paint paint = new Paint(3);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        Bitmap createBitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        float radius = size / 2.0f;
        // Only the circle is painted, so the corners of the 192x192 ARGB_8888 bitmap stay
        // transparent.
        canvas.drawCircle(radius, radius, radius, paint);
        return createBitmap;
    }

    public static void checkValid(boolean valid) {
        try {
            if (!valid) {
                throw new ShareException(FailureReason.INVALID);
            }
        } catch (Throwable th) {
            // The ShareException thrown above passes through sneakyThrow unchanged, so callers see
            // it unwrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the AES key stored under this alias, or generates one in AndroidKeyStore. Randomized
     * encryption is required, so the IV is chosen at encryption time and must be read back with
     * getIV.
     */
    public static SecretKey getOrCreateWrapKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey("polymorph_push_preview_wrap_key_v1", null);
        SecretKey secretKey = key instanceof SecretKey ? (SecretKey) key : null;
        if (secretKey != null) {
            return secretKey;
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("polymorph_push_preview_wrap_key_v1", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(true).build());
        SecretKey generateKey = keyGenerator.generateKey();
        return generateKey;
    }

    public final byte[] loadOrCreateKeyBytes(Context context) {
        try {
            // A stored key that decrypts is reused, so the same key survives across launches; if
            // it cannot be unwrapped, a new key is made and overwrites the stored pair.
            byte[] storedKey = loadStoredKey(context);
            if (storedKey != null) {
                return storedKey;
            }
            byte[] keyBytes = new byte[32];
            new SecureRandom().nextBytes(keyBytes);
            // Clamp the scalar: clear the low three bits and the top bit, set the second-highest bit.
            keyBytes[0] = (byte) (keyBytes[0] & ((byte) 248));
            // For example, byte 0 of 0x37 becomes 0x30, and byte 31 of 0xA5 becomes 0x25 after the
            // mask and 0x65 after the OR.
            keyBytes[31] = (byte) (keyBytes[31] & Byte.MAX_VALUE);
            keyBytes[31] = (byte) (keyBytes[31] | 0x40);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(1, getOrCreateWrapKey());
            byte[] wrappedKey = cipher.doFinal(keyBytes);
            // The IV is read from the cipher after encrypting because the keystore chose it;
            // decryption later needs it back from preferences.
            byte[] iv = cipher.getIV();
            // apply() writes asynchronously, so the key is returned before the write reaches disk.
            context.getSharedPreferences("polymorph_android_push_preview_key", 0).edit().putString("private_cipher_v1", Base64.encodeToString(wrappedKey, 11)).putString("private_iv_v1", Base64.encodeToString(iv, 11)).apply();
            return keyBytes;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Returns null when nothing is stored or the stored key cannot be unwrapped.
    public final synchronized byte[] loadStoredKey(Context context) {
        byte[] result = null;
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("polymorph_android_push_preview_key", 0);
            String cipherText = sharedPreferences.getString("private_cipher_v1", "");
            // Both values are stored Base64-encoded; if a decode yields null, the lookup ends with
            // null.
            byte[] encrypted = ReminderUploadHelpers.decodeBase64(cipherText == null ? "" : cipherText);
            if (encrypted == null) {
                return null;
            }
            String ivText = sharedPreferences.getString("private_iv_v1", "");
            byte[] iv = ReminderUploadHelpers.decodeBase64(ivText == null ? "" : ivText);
            if (iv == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // If no wrap key exists, this call creates one, and decrypting data saved under an
            // earlier key then fails the 128-bit tag check; that throw is caught and null is
            // returned.
            cipher.init(2, getOrCreateWrapKey(), new GCMParameterSpec(128, iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            // Only a 32-byte plaintext counts as a key; any other length returns null.
            if (decrypted.length == 32) {
                result = decrypted;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public final synchronized void appendJournalEvent(Context context, String event, Long eventTime) {
        String filteredEvents;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("polymorph_lifecycle_journal", 0);
        // CallWakeLog.filterEvents builds the new stored value from the old one, the event, its
        // time and the current time; a null result leaves the journal as it is.
        filteredEvents = CallWakeLog.filterEvents(sharedPreferences.getString("events", null), event, eventTime, System.currentTimeMillis());
        if (filteredEvents == null) {
            return;
        }
        // commit() writes synchronously, unlike apply() in loadOrCreateKeyBytes, so the event is
        // on disk when this method returns.
        sharedPreferences.edit().putString("events", filteredEvents).commit();
    }

    public final Bitmap decodeThumbnail(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sampleSize = 1;
            while (true) {
                // Doubles the sample size while halving would still leave the short side at 192 or
                // more, or while the long side exceeds 1024. A 4000x3000 image stops at 8
                // (500x375); an 8000x200 panorama also reaches 8, leaving a 25-pixel short side.
                if (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) < 192 && Math.max(options.outWidth, options.outHeight) / sampleSize <= 1024) {
                    break;
                }
                sampleSize *= 2;
            }
            BitmapFactory.Options sampledOptions = new BitmapFactory.Options();
            sampledOptions.inSampleSize = sampleSize;
            // Uses fresh Options, so inJustDecodeBounds is false and the pixels are decoded.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, sampledOptions);
            if (bitmap == null) {
                return null;
            }
            return circularThumbnail(this, bitmap);
        } catch (Throwable th) {
            return null;
        }
    }

    public final synchronized void stopRingback(String conversationId) {
        MediaPlayer mediaPlayer;
        String key = conversationId;
        String trimmed = key != null ? wf.g.n0(key).toString() : null;
        // A null id becomes the empty string, which skips the key check below and stops whatever
        // is playing.
        if (trimmed == null) {
            trimmed = "";
        }
        String currentKey = activeCallKey;
        // With a non-empty id, playback stops only if the id equals the active key or no key is
        // active.
        if (trimmed.length() > 0 && currentKey != null && !currentKey.equals(trimmed)) {
            return;
        }
        MediaPlayer player = ringbackPlayer;
        // Both statics are cleared before stop() and release() run, so a failure in either cannot
        // leave a stale player or key behind.
        ringbackPlayer = null;
        activeCallKey = null;
        if (player != null) {
            try {
                player.stop();
            } catch (Throwable ignored) {
            }
            mediaPlayer = player;
        } else {
            mediaPlayer = null;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Throwable ignored) {
            }
        }
        // Logs only when a call key was active, with that key as call_key.
        if (currentKey != null) {
            ReminderUploadHelpers.logEvent("ringback_stop", new xe.e_2("call_key", currentKey));
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown as is. The
     * RuntimeException return type lets callers write throw sneakyThrow(th); the method never
     * returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
