/*
 * Converts between bytes and standard Base64 text using two lookup tables that the static
 * initializer fills once. decode strips spaces, tabs, CR and LF, and requires the remaining length
 * to be a multiple of four. It decodes all full quartets in a loop and handles the last quartet
 * separately to allow one or two '=' pads; any malformed input returns null. encode walks the data
 * in 3-byte groups, emits four characters per group, and pads a trailing one or two bytes with
 * "==" or "=".
 */
package app.misc;

public final class Base64Util {
    /**
     * Maps an ASCII code to its 6-bit value, or -1 for any character outside the alphabet, '='
     * included.
     */
    public static byte[] DECODE_TABLE = new byte[128];
    /**
     * Maps each 6-bit value 0-63 to its alphabet character, the reverse of DECODE_TABLE.
     */
    public static char[] ENCODE_TABLE = new char[64];

    public static boolean isValidBase64Char(char c) {
        // The c < 128 test comes first, so the 128-entry table is never indexed out of range.
        return c < 128 && DECODE_TABLE[c] != -1;
    }

    public static boolean isPadding(char c) {
        return (c == '=');
    }

    static {
        int i;
        int j;

        // Every entry starts at -1, so any character not set below is rejected.
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        // 'A'-'Z' take 0-25, 'a'-'z' take 26-51 and digits take 52-61; for example 'C' is 2 and
        // 'a' is 26.
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte)(i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte)(i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte)(i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char)('A' + i);
        }
        // 26-51:a-z
        for (i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char)('a' + j);
        }
        // 52-61:0-9
        for (i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char)('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }


    /**
     * Returns null for null input, a whitespace-free length not divisible by four, a character
     * outside the alphabet, or badly placed padding; blank input gives an empty array.
     */
    public static byte[] decode(String string) {
        byte[] table = DECODE_TABLE;

        if (string == null) {
            return null;
        }
        // toCharArray gives a separate array, so the in-place whitespace removal leaves the
        // caller's string untouched.
        char[] chars = string.toCharArray();
        // Only the first len entries are meaningful after compaction; the leftover tail is never
        // read.
        int len = removeWhiteSpace(chars);
        if (len % 4 != 0) {
            return null;
        }

        int quartets = len / 4;
        if (quartets == 0) {
            return new byte[0];
        }

        int index = 0;
        int i;
        int pos = 0;

        // Sized for an unpadded final quartet; the padded branches return a shorter copy instead.
        byte[] result = new byte[quartets * 3];

        int c1, c2, c3, c4, b1, b2, b3, b4;
        // Decodes every quartet but the last; '=' maps to -1, so a pad anywhere earlier fails
        // validation.
        for (i = 0; i < quartets - 1; i++) {
            c1 = chars[index++];
            if (!isValidBase64Char((char) c1))
                return null;

            c2 = chars[index++];
            if (!isValidBase64Char((char) c2))
                return null;

            c3 = chars[index++];
            if (!isValidBase64Char((char) c3))
                return null;

            c4 = chars[index++];
            if (!isValidBase64Char((char) c4))
                return null;

            b1 = table[c1];
            b2 = table[c2];
            b3 = table[c3];
            b4 = table[c4];

            // Packs four 6-bit values into three bytes: b1 plus the top 2 bits of b2, then the low
            // 4 of b2 plus the top 4 of b3, then the low 2 of b3 plus b4.
            result[pos++] = (byte) ((b1 << 2) | (b2 >> 4));
            result[pos++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            result[pos++] = (byte) ((b3 << 6) | b4);
        }

        // Only the last two characters of the final quartet may be padding; the first two must be
        // data.
        c1 = chars[index++];
        if (!isValidBase64Char((char) c1))
            return null;

        c2 = chars[index++];
        if (!isValidBase64Char((char) c2))
            return null;

        c3 = chars[index++];
        c4 = chars[index++];

        // c1 and c2 are already validated, and c3 and c4 are looked up only in branches that prove
        // them valid.
        b1 = table[c1];
        b2 = table[c2];

        if (isValidBase64Char((char) c3) && isValidBase64Char((char) c4)) {
            b3 = table[c3];
            b4 = table[c4];

            result[pos++] = (byte) ((b1 << 2) | (b2 >> 4));
            result[pos++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            result[pos++] = (byte) ((b3 << 6) | b4);
        } else if (isPadding((char) c3) && isPadding((char) c4)) {
            // Two pads leave one output byte, and b2's low 4 bits would be discarded, so a nonzero
            // value there is rejected.
            if ((b2 & 0xf) != 0)
                return null;

            // After the loop i equals quartets - 1, so tmp holds the i * 3 bytes already decoded
            // plus one, and pos already points past them.
            byte[] tmp = new byte[i * 3 + 1];
            System.arraycopy(result, 0, tmp, 0, i * 3);
            tmp[pos] = (byte) ((b1 << 2) | (b2 >> 4));

            return tmp;
        } else if (isValidBase64Char((char) c3) && isPadding((char) c4)) {
            b3 = table[c3];

            // One pad yields two bytes. Example "TWE=": T=19, W=22, E=4, and 4 & 3 is 0, giving
            // (19<<2)|(22>>4)=77 and (6<<4)|(4>>2)=97, which is "Ma".
            if ((b3 & 0x3) != 0)
                return null;

            byte[] tmp = new byte[i * 3 + 2];
            System.arraycopy(result, 0, tmp, 0, i * 3);
            tmp[pos++] = (byte) ((b1 << 2) | (b2 >> 4));
            tmp[pos] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));

            return tmp;
        } else {
            // Any other mix, such as '=' followed by a data character, fails.
            return null;
        }

        return result;
    }


    /**
     * Returns null for null and "" for an empty array; the output has four characters per started
     * 3-byte group.
     */
    public static String encode(byte[] aData) {
        char[] table = ENCODE_TABLE;
        if (aData == null) {
            return null;
        }

        // Example with 5 bytes: 40 bits hold one full group with 16 bits left over, so base64Count
        // is 2 and the output has 8 characters.
        final int bits = aData.length * 8;
        final int mod3Bits = bits % 24;
        int base64Count = bits / 24;
        if (mod3Bits != 0) {
            base64Count++;
        }
        char[] buffer = new char[base64Count * 4];
        int pos = 0;
        if (bits == 0) {
            return "";
        }

        int i, j;
        for (i = 0, j = 0; i < (bits / 24); i++) {
            byte b0 = aData[j++];
            byte b1 = aData[j++];
            byte b2 = aData[j++];

            byte b21 = (byte) (b1 & 0xf);
            byte b20 = (byte) (b0 & 0x3);

            // >> on a negative byte fills with 1 bits, and XOR with 0xc0 clears the two filled
            // bits. For 0x80, b0 >> 2 is 0xE0 and the XOR gives 0x20, which is 32; the next two
            // lines do the same for shifts of 4 and 6.
            byte b01 = (b0 & 0x80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
            byte b11 = (b1 & 0x80) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);
            byte b22 = (b2 & 0x80) == 0 ? (byte) (b2 >> 6) : (byte) ((b2 >> 6) ^ 0xfc);

            buffer[pos++] = table[b01];
            // Places b0's low 2 bits above b1's high 4 bits to form the second 6-bit index.
            buffer[pos++] = table[b11 | b20 << 4];
            buffer[pos++] = table[b21 << 2 | b22];
            buffer[pos++] = table[b2 & 0x3f];
        }

        // One leftover byte, such as 0xFF, gives a high six-bit index of 63 ('/') and a
        // low-two-bit index of 48 ('w'), so the output is "/w==".
        if (mod3Bits == 8) {
            byte b = aData[j];
            byte l = (byte) (b & 0x03);
            byte h = (byte) (b >> 2);
            b = (b & 0x80) == 0 ? h : (byte) ((h) ^ 0xc0);
            buffer[pos++] = table[b];
            buffer[pos++] = table[l << 4];
            buffer[pos++] = '=';
            buffer[pos++] = '=';
        } else if (mod3Bits == 16) {
            // Two leftover bytes give three characters; the third uses b1's low 4 bits shifted up
            // with zero fill, followed by one '='.
            byte b0 = aData[j];
            byte b1 = aData[j + 1];
            byte b21 = (byte) (b1 & 0xf);
            byte b20 = (byte) (b0 & 0x3);
            byte b01 = (b0 & 0x80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
            byte b11 = (b1 & 0x80) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);

            buffer[pos++] = table[b01];
            buffer[pos++] = table[b11 | b20 << 4];
            buffer[pos++] = table[b21 << 2];
            buffer[pos++] = '=';
        }

        return new String(buffer);
    }

    /**
     * Moves non-whitespace characters to the front of the same array and returns their count; null
     * counts as 0.
     */
    private static int removeWhiteSpace(char[] data) {
        if (data == null) {
            return 0;
        }

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhiteSpace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }

    private static boolean isWhiteSpace(char octect) {
        // Only space, CR, LF and tab are skipped; any other whitespace reaches the alphabet check
        // and makes decode return null.
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }
}
