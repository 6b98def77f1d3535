/*
 * Decodes base64 text into bytes. Each character feeds six bits into an int accumulator, and a
 * byte is written whenever eight or more bits are waiting.
 */
package com.ixmerex.fan.app.utils;

import java.io.ByteArrayOutputStream;

/**
 * Base64 decoding for sign-in token (JWT) segments, which come in the URL-safe alphabet without
 * padding; the standard alphabet and padding are read as well. java.util.Base64 needs API 26.
 */
public class FanXBase64Decode {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * @throws IllegalArgumentException on a character outside both alphabets
     */
    public static byte[] decode(String encoded) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int bits = 0, count = 0;
        for (char c : encoded.toCharArray()) {
            if (c == '=') {
                break;
            }
            // '-' and '_' are mapped to '+' and '/' so one table serves both alphabets.
            int value = ALPHABET.indexOf(c == '-' ? '+' : c == '_' ? '/' : c);
            if (value < 0) {
                throw new IllegalArgumentException("Not base64: " + c);
            }
            bits = bits << 6 | value;
            count += 6;
            // Four characters give 24 bits and so three bytes, and fewer than eight bits left over
            // at the end are dropped. High bits shifted out of the int are never read, since only
            // the lowest count + 8 bits are used.
            if (count >= 8) {
                count -= 8;
                out.write(bits >> count & 0xff);
            }
        }
        return out.toByteArray();
    }
}
