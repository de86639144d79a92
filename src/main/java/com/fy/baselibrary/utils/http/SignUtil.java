/*
 * Assembles the text to sign in one StringBuilder, hashes it, and prints the digest as hex.
 */
package com.fy.baselibrary.utils.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by name as key=value joined with '&', then time,
 * token and the secret; the MD5 of that, in upper-case hex.
 */
public class SignUtil {

    public static String generateSignature(Map<String, String> params, String time, String secret, String token) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders keys by natural String order, so the caller's map order does not
        // matter. Building the copy throws if a key is null.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // A null or empty value drops the whole pair. For example, {b=2, a=1, c=""} signs as
            // a=1&b=2&time=...
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("time=").append(time);
        // When the token is empty it is left out entirely, not written as an empty token= pair.
        if (!StringUtils.isEmpty(token)) sb.append("&token=").append(token);
        sb.append("&key=").append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02X pads each byte to two digits, giving 32 characters for the 16-byte MD5 digest.
            for (byte b : digest) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
