/*
 * Hashes a string with SHA-1 or SHA-256 and returns the digest as lowercase hex, two characters
 * per byte. That gives 40 characters for SHA-1 and 64 for SHA-256. Both public methods go through
 * the one private encode helper.
 */
package com.pelridex.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of the passwords sent to the API, as lowercase hex of the text's UTF-8 bytes.
 */
public class CipherHelper {

    public static String encodeSHA1(String text) throws NoSuchAlgorithmException {
        return encode("SHA-1", text);
    }

    public static String encodeSHA256(String text) throws NoSuchAlgorithmException {
        return encode("SHA-256", text);
    }

    private static String encode(String algorithm, String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Bytes print unsigned in two digits, so 10 becomes "0a" and -1 becomes "ff". Without
            // the zero pad, the output length would vary.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
