/*
 * Encrypts a byte array with an XXTEA-style block cipher: the data is padded to whole 32-bit
 * words, packed little-endian into ints, mixed in place over several rounds with a four-word key,
 * then unpacked to bytes.
 */
package com.amap.api.col.core;

public final class TeaCipher {
    private static final int DELTA = -1640531527;    //黄金分割率

    public static byte[] encrypt(byte[] bytes, byte[] keyStr) {
        if (bytes.length == 0) {
            return bytes;
        } else {
            byte[] parsedToBytes = null;
            // Padding always adds 1 to 4 bytes, each holding the pad length: 5 bytes become 8
            // ending in three 3s, and 8 bytes become 12 ending in four 4s.
            if (bytes.length % 4 != 0) {
                int _v = bytes.length;
                int fillingLength = 4 - _v % 4;
                int _v_1 = _v / 4 + 1;
                parsedToBytes = new byte[_v_1 * 4];        //此处已填充为0
                System.arraycopy(bytes, 0, parsedToBytes, 0, bytes.length);
                for (int i = _v; i < parsedToBytes.length; ++i)      //填充好之后面的字节
                    parsedToBytes[i] = (byte) fillingLength;
            } else {
                int _k = bytes.length / 4;
                parsedToBytes = new byte[_k * 4 + 4];        //此处已填充为0
                System.arraycopy(bytes, 0, parsedToBytes, 0, bytes.length);
                int fillingLength = 4;
                for (int i = _k * 4; i < parsedToBytes.length; ++i)      //填充好之后面的字节
                    parsedToBytes[i] = (byte) fillingLength;
            }

            int[] parsedToInt = toIntArray(parsedToBytes);
            int[] key = toIntArray(keyStr);

            int n = parsedToInt.length - 1;
            // Input of 1 to 3 bytes pads to a single word, so n is 0 and the output is the padded
            // input with no rounds applied.
            if (n > 0) {
                // A short key is zero-extended to four words; only the first four words of a
                // longer key are ever used, since key indexes are masked with 3.
                if (key.length < 4) {
                    int[] newKey = new int[4];
                    System.arraycopy(key, 0, newKey, 0, key.length);
                    key = newKey;
                }

                int z = parsedToInt[n];
                // Fewer words get more rounds: two words (n = 1) give 6 + 26 = 32 rounds, while 53
                // or more words give 6.
                int rounds = 6 + 52 / (n + 1);
                int sum = 0;
                while (rounds-- > 0) {
                    sum += DELTA;
                    // e, taken from bits 2 and 3 of sum, decides which key word pairs with which
                    // word position in this round.
                    int e = sum >>> 2 & 3;

                    int index;
                    for (index = 0; index < n; ++index) {
                        int y = parsedToInt[index + 1];
                        z = ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (y ^ sum) + (z ^ key[index & 3 ^ e])) + parsedToInt[index];
                        parsedToInt[index] = z;
                    }

                    int y = parsedToInt[0];
                    // The last word wraps around and mixes with the first word; index equals n
                    // here after the loop.
                    z = ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (y ^ sum) + (z ^ key[e ^ index & 3])) + parsedToInt[n];
                    parsedToInt[n] = z;
                }
            }

            // The output has four bytes per word, the same length as the padded input.
            int shift = parsedToInt.length << 2;
            byte[] parsedToByte = new byte[shift];
            for (int i = 0; i < shift; ++i) {
                parsedToByte[i] = (byte) ((parsedToInt[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
            }

            return parsedToByte;
        }
    }

    /**
     * Packs bytes little-endian, with byte i going to bits 8*(i%4) of word i/4; the length must be
     * a multiple of four, which the padded data always is.
     */
    private static int[] toIntArray(byte[] pbyte) {
        int[] pint = new int[pbyte.length >>> 2];
        for (int i = 0; i < pbyte.length; ++i)     // 将byte数组转化为int数组
            pint[i >>> 2] |= (pbyte[i] & 0xff) << ((i & 3) << 3);
        return pint;
    }
}
