/*
 * Builds a signature string from a JSON object. It sorts the top-level keys, joins the non-empty
 * values as key=value pairs separated by "&", and appends the secret. It then hashes the result
 * with MD5 (tag 0) or SHA-256 (tag 1) and returns uppercase hex. A JSON parse failure or an empty
 * secret returns "" before any hashing.
 */
package com.brisavan.basewebview.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtil {
    /**
     * Maps a 4-bit value 0..15 to its lowercase hex character.
     */
    private final static char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Any tag other than 0 or 1 leaves sign empty, so "" is returned; a hashing exception in
     * either branch also leaves it empty.
     */
    public static String getSign(String jsonStr, String opensecret, int tag) {
        String sign = "";
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        // 确保 opensecret不为空
        if (TextUtils.isEmpty(opensecret)) return "";

        StringBuilder content = new StringBuilder();
        Iterator keys = jsonObject.keys();
        List keyList = new ArrayList<>();
        while (keys.hasNext()) {
            keyList.add(keys.next());
        }
        // Sorting makes the signed text independent of key order in the incoming JSON; keys
        // compare as plain strings.
        Collections.sort(keyList);
        String value;
        for (int i = 0; i < keyList.size(); i++) {
            value = jsonObject.optString((String) keyList.get(i));
            // Empty values add neither their key nor an "&"; e.g. {"b":"2","a":"1","c":""} with
            // secret S gives "a=1&b=2S".
            if (TextUtils.isEmpty(value)) continue;
            if (content.length() != 0) {
                content.append("&");
            }
            content.append((String) keyList.get(i));
            content.append("=");
            content.append(jsonObject.optString((String) keyList.get(i)));
        }

        // The secret is joined with no separator, directly after the last value.
        content.append(opensecret);

        if (tag == 0) {
            try {
                byte[] strTemp = content.toString().getBytes("utf-8");
                MessageDigest mdTemp = MessageDigest.getInstance("MD5");
                mdTemp.update(strTemp);
                byte[] digest = mdTemp.digest();
                int len = digest.length;
                // Each byte yields two hex characters, so the 16-byte MD5 digest becomes 32
                // characters.
                char[] out = new char[len << 1];
                for (int i = 0, j = 0; i < len; i++) {
                    // Masking before the shift avoids sign extension; e.g. byte 0x3C gives '3'
                    // then 'c'.
                    out[j++] = DIGITS_LOWER[(0xF0 & digest[i]) >>> 4];// 取字节中高4位的数字转换
                    out[j++] = DIGITS_LOWER[0x0F & digest[i]]; // 取字节中低4位的数字转换
                }
                sign = new String(out);
            } catch (Exception e) {
            }
        } else if (tag == 1) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(content.toString().getBytes("UTF-8"));
                byte[] digestBytes = digest.digest();
                StringBuffer hexString = new StringBuffer();
                for (int i = 0; i < digestBytes.length; i++) {
                    String hex = Integer.toHexString(0xff & digestBytes[i]);
                    // toHexString drops the leading zero, so 0x0a gives "a" and is padded to "0a";
                    // 32 bytes become 64 characters.
                    if (hex.length() == 1) {
                        hexString.append('0');
                    }
                    hexString.append(hex);
                }
                sign = hexString.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both branches produce lowercase hex, so uppercasing here fixes the case of every
        // returned signature.
        return sign.toUpperCase();
    }

}
