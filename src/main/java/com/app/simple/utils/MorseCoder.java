/*
 * Encodes text to Morse-style strings and decodes it back with configurable dit, dah and separator
 * characters. Two static maps, filled once at class load, link character code points and their
 * patterns in both directions. Patterns are stored with '0' for dit and '1' for dah: encode swaps
 * these digits for the instance's symbols, and decode swaps them back before the lookup.
 * Characters with no registered pattern fall back to the binary form of their code point, so any
 * code point can round-trip.
 */
package com.app.simple.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class MorseCoder {
    /**
     * Maps a code point to its 0/1 pattern; encode uses it.
     */
    private static final Map<Integer , String> alphabets = new HashMap<> (  );
    /**
     * Maps a 0/1 pattern to its code point; decode uses it.
     */
    private static final Map<String , Integer> dictionaries = new HashMap<> (  );


    static {
        registerMorse('A', stringDecrypt("", 24));
        registerMorse('B', stringDecrypt("", 24));
        registerMorse('C', stringDecrypt("", 24));
        registerMorse('D', stringDecrypt("", 24));
        registerMorse('E', stringDecrypt("", 24));
        registerMorse('F', stringDecrypt("", 24));
        registerMorse('G', stringDecrypt("", 24));
        registerMorse('H', stringDecrypt("", 24));
        registerMorse('I', stringDecrypt("", 24));
        registerMorse('J', stringDecrypt("", 24));
        registerMorse('K', stringDecrypt("", 24));
        registerMorse('L', stringDecrypt("", 24));
        registerMorse('M', stringDecrypt("", 24));
        registerMorse('N', stringDecrypt("", 24));
        registerMorse('O', stringDecrypt("", 24));
        registerMorse('P', stringDecrypt("", 24));
        registerMorse('Q', stringDecrypt("", 24));
        registerMorse('R', stringDecrypt("", 24));
        registerMorse('S', stringDecrypt("", 24));
        registerMorse('T', stringDecrypt("", 24));
        registerMorse('U', stringDecrypt("", 24));
        registerMorse('V', stringDecrypt("", 24));
        registerMorse('W', stringDecrypt("", 24));
        registerMorse('X', stringDecrypt("", 24));
        registerMorse('Y', stringDecrypt("", 24));
        registerMorse('Z', stringDecrypt("", 24));
        registerMorse('0', stringDecrypt("", 24));
        registerMorse('1', stringDecrypt("", 24));
        registerMorse('2', stringDecrypt("", 24));
        registerMorse('3', stringDecrypt("", 24));
        registerMorse('4', stringDecrypt("", 24));
        registerMorse('5', stringDecrypt("", 24));
        registerMorse('6', stringDecrypt("", 24));
        registerMorse('7', stringDecrypt("", 24));
        registerMorse('8', stringDecrypt("", 24));
        registerMorse('9', stringDecrypt("", 24));
        registerMorse('.', stringDecrypt("", 24));
        registerMorse(',', stringDecrypt("", 24));
        registerMorse('?', stringDecrypt("", 24));
        registerMorse('\'', stringDecrypt("", 24));
        registerMorse('!', stringDecrypt("", 24));
        registerMorse('/', stringDecrypt("", 24));
        registerMorse('(', stringDecrypt("", 24));
        registerMorse(')', stringDecrypt("", 24));
        registerMorse('&', stringDecrypt("", 24));
        registerMorse(':', stringDecrypt("", 24));
        registerMorse(';', stringDecrypt("", 24));
        registerMorse('=', stringDecrypt("", 24));
        registerMorse('+', stringDecrypt("", 24));
        registerMorse('-', stringDecrypt("", 24));
        registerMorse('_', stringDecrypt("", 24));
        registerMorse('"', stringDecrypt("", 24));
        registerMorse('$', stringDecrypt("", 24));
        registerMorse('@', stringDecrypt("", 24));
    }

    /**
     * Writes both maps at once so they stay inverse; if two characters share a pattern, the later
     * registration wins in dictionaries.
     */
    private static void registerMorse(Character c, String s) {
        alphabets.put((int) c.charValue(), s);
        dictionaries.put(s, (int) c.charValue());
    }

    /**
     * These three symbols are final, so one instance always encodes and decodes with the same
     * alphabet.
     */
    private final char dit;
    private final char dah;
    private final char split;

    public MorseCoder() {
        this('.', '-', '/');
    }

    public MorseCoder(char dit, char dah, char split) {
        this.dit = dit;
        this.dah = dah;
        this.split = split;
    }

    public static String stringDecrypt(String string, int p_key) {
        try {
            byte[] bytes = new byte[string.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int firstIndex = "".indexOf(string.toCharArray()[2 * i]);
                int secondIndex = "".indexOf(string.toCharArray()[2 * i + 1]);
                int octet = (firstIndex << 4) | secondIndex;
                bytes[i] = (byte) octet;
            }
            byte key = (byte) (0x01 ^ p_key);
            bytes[0] =  (byte) (bytes[0] ^ 0x2b);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String decode(String morse) {
        if (morse == null) {
            throw new IllegalArgumentException(stringDecrypt("", 24));
        }
        StringBuilder string = new StringBuilder();
        // StringTokenizer skips empty tokens, so the trailing separator that encode adds and any
        // doubled separators are ignored.
        StringTokenizer tokenizer = new StringTokenizer(morse, String.valueOf(split));
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // dit is replaced before dah, which turns the token back into the 0/1 form that the
            // maps use.
            token = token.replace(dit , '0');
            token = token.replace(dah , '1');
            Integer unic = dictionaries.get(token);
            if (unic == null) {
                // A token that is unregistered and not pure binary, such as one containing a
                // foreign character, throws NumberFormatException here.
                unic = Integer.valueOf(token , 2);
            }
            // appendCodePoint keeps characters outside the Basic Multilingual Plane intact when
            // decoding binary fallbacks.
            string.appendCodePoint(unic);
        }
        return string.toString();
    }

    public String encode(String string) {
        if (string == null) {
            throw new IllegalArgumentException(stringDecrypt("", 24));
        }
        StringBuilder morse = new StringBuilder();
        // Upper-casing the input loses case, so decode returns letters in the case they were
        // registered in.
        String strings = string.toUpperCase();
        int max = strings.codePointCount(0 , strings.length());
        for (int i = 0 ; i < max ; i++) {
            // Stepping by code point index keeps surrogate pairs together, so one emoji becomes
            // one token.
            int index = strings.offsetByCodePoints(0 , i);
            int code = strings.codePointAt(index);
            String m = alphabets.get(code);
            if (m == null) {
                // For example, '#' is not registered, has code 35 and becomes "100011", which the
                // default coder writes as "-...--/".
                m = Integer.toBinaryString(code);
            }
            m = m.replace('0' , dit);
            m = m.replace('1' , dah);
            // Every symbol, the last one included, is followed by the separator.
            morse.append(m).append(split);
        }
        return morse.toString();
    }
}
