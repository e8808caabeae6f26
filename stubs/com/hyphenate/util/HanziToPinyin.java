// Stand-in for the Hyphenate (Easemob) IM SDK: splits a name into tokens, each Chinese character with its
// pinyin in capitals (from ICU's Han-Latin transliteration in android.icu), runs of ASCII as they are.
package com.hyphenate.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private Transliterator toLatin;

    public static class Token {
        public static final String SEPARATOR = " ";
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        /** The pinyin of a PINYIN token (e.g. "ZHANG"), else the source itself. */
        public String target;

        public Token() { }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() { return INSTANCE; }

    /** Whitespace separates tokens and is dropped. */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) return tokens;
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            i += Character.charCount(cp);
            if (cp < 128 && !Character.isWhitespace(cp)) {
                latin.append(ch);
                continue;
            }
            flush(latin, tokens);
            if (Character.isWhitespace(cp)) continue;
            String pinyin = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN ? pinyin(ch) : null;
            tokens.add(pinyin == null ? new Token(Token.UNKNOWN, ch, ch) : new Token(Token.PINYIN, ch, pinyin));
        }
        flush(latin, tokens);
        return tokens;
    }

    private static void flush(StringBuilder latin, ArrayList<Token> tokens) {
        if (latin.length() == 0) return;
        tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        latin.setLength(0);
    }

    private synchronized String pinyin(String ch) {
        if (toLatin == null) toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        String out = toLatin.transliterate(ch).trim();
        return out.isEmpty() || out.equals(ch) ? null : out;
    }
}
