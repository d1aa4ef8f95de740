/*
 * Fetches credentials for one or two account/device pairs under a shared ten-second deadline. j
 * passes the byte payload through DirectoryClient.validateBase64Url. It then calls
 * fetchCredentials once when both pairs are equal, or runs two BytesUploadAction tasks through
 * runOnDirectoryThread otherwise, and pairs the results. If the clock went backwards or reached
 * the deadline, it calls throwUnavailable. The validated bytes are zero-filled in finally on every
 * path.
 */
package app.call2;

import java.util.Arrays;

public final class CryptoProxy extends pf.g implements xe.a_2 {
    public CryptoProxy(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }

    public final xe.e_2 j(String str, String str2, String str3, String str4, Object obj) {
        xe.e_2 pair;
        byte[] bArr = (byte[]) obj;
        DirectoryClient directoryClient = (DirectoryClient) this.o;
        directoryClient.getClass();
        byte[] validateBase64Url = DirectoryClient.validateBase64Url(bArr);
        try {
            double now = directoryClient.now();
            double d = now + 10.0d;
            // Equal pairs reuse one result for both halves, so (a, d1, a, d1) makes a single
            // fetch.
            if (str.equals(str3) && str2.equals(str4)) {
                CurrentDevice fetchCredentials = directoryClient.fetchCredentials(str, str2, validateBase64Url, d);
                pair = new xe.e_2(fetchCredentials, fetchCredentials);
            } else {
                core.Pair both = directoryClient.runOnDirectoryThread(new BytesUploadAction(directoryClient, str, str2, validateBase64Url, d, 0), new BytesUploadAction(directoryClient, str3, str4, validateBase64Url, d, 1));
                pair = new xe.e_2(both.first, both.second);
            }
            double now2 = directoryClient.now();
            if (now2 < now || now2 >= d) {
                DirectoryClient.throwUnavailable();
                throw null;
            }
            return pair;
        } finally {
            Arrays.fill(validateBase64Url, 0, validateBase64Url.length, (byte) 0);
        }
    }
}
