/*
 * Converts text to pinyin one char at a time through pinyin4j. A single shared output format is
 * set up once in the private constructor, and getInstance is the only way to reach it.
 */
package com.app.simple.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

// Turns Chinese text into pinyin for sorting (pinyin4j).
public class CharacterParser {
    /**
     * Created eagerly at class load, so every caller shares this one format.
     */
    private static final CharacterParser INSTANCE = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V spells the ü vowel as the letter v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    // Each Chinese character becomes its (first) pinyin syllable without tone, lower case; other characters stay as they are.
    public String getSelling(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] syllables = null;
            try {
                // A char the library cannot read as Chinese gives a null or empty array and is
                // appended as is, so "a中" becomes "azhong".
                syllables = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (syllables != null && syllables.length > 0) {
                pinyin.append(syllables[0]);
            } else {
                pinyin.append(c);
            }
        }
        return pinyin.toString();
    }
}
