/*
 * verifyPurchase turns the key string into a PublicKey through generatePublicKey, then checks the
 * signature over the signed data with a Signature verifier; empty arguments and errors while
 * checking yield false, while an undecodable key reaches the caller as an IOException.
 */
package com.cydanex.bookkeeping.inAppPurchase.inAppUtils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a store purchase: its original JSON must carry a valid SHA1withRSA signature made with
 * the app's base64-encoded X.509 public key. Anything missing or malformed fails the check.
 */
public class Security {

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // Empty or null arguments are rejected before any key work, so they return false without
        // raising an exception.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = generatePublicKey(base64PublicKey);
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(key);
            verifier.update(signedData.getBytes());
            // The signature arrives base64-encoded; a bad encoding or a mismatch ends as false,
            // either from verify or through the catch below.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    private static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (Exception e) {
            // Wrapping keeps the original exception as the cause, so the caller can see why the
            // key failed to decode.
            throw new IOException("Invalid public key: " + e.getMessage(), e);
        }
    }
}
