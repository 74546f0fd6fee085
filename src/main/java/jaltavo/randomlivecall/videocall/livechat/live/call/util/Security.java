/*
 * Verifies Play purchase data against a Base64-encoded X.509 RSA public key using SHA1withRSA.
 * Missing inputs, bad signature Base64 and failed verification all return false. A key that cannot
 * be decoded or parsed throws IOException instead. A missing algorithm is rethrown as
 * RuntimeException, since verification cannot run at all without it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/** Checks a Play purchase's signature against the app's RSA public key. */
public final class Security {
    private static final String TAG = "IABUtil/Security";

    private Security() {}

    /**
     * True only when signature is a valid SHA1withRSA signature of signedData under the
     * Base64-encoded X.509 key. An unreadable key throws IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
            throws IOException {
        // A null or empty value in any of the three inputs gives false before the key is parsed.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        // Key errors are not caught here, so a bad key throws IOException instead of returning
        // false.
        PublicKey key = generatePublicKey(base64PublicKey);
        byte[] signatureBytes;
        try {
            // A malformed signature string becomes false rather than an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The signature covers the UTF-8 bytes of signedData exactly as given. Any change,
            // even in whitespace, makes verify return false.
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
            Log.w(TAG, "Signature verification failed: " + e.getMessage());
            return false;
        }
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            // X509EncodedKeySpec expects a DER SubjectPublicKeyInfo structure, which is what the
            // Base64 text must decode to.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException | IllegalArgumentException e) {
            // A Base64 error in the key also arrives as IOException, so callers handle one
            // exception type for every unreadable key.
            throw new IOException("Invalid key specification: " + e);
        }
    }
}
