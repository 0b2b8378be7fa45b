package com.app.simple.utils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeSet;

// Orders map rows by the pinyin of their values, key by key in key order; a value not starting with a Latin letter sorts after those that do.
public class PinyinComparator implements Comparator<HashMap<String, Object>> {

    @Override
    public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
        // The union of both key sets, in sorted order, so a key missing from one row still
        // compares; its value then reads "null".
        TreeSet<String> keys = new TreeSet<>(o1.keySet());
        keys.addAll(o2.keySet());
        for (String key : keys) {
            int result = comparePinyin(pinyin(o1.get(key)), pinyin(o2.get(key)));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static String pinyin(Object value) {
        // Upper-cased so case is ignored and the A to Z test applies.
        return CharacterParser.getInstance().getSelling(String.valueOf(value)).toUpperCase(Locale.ROOT);
    }

    private static int comparePinyin(String a, String b) {
        boolean letterA = !a.isEmpty() && a.charAt(0) >= 'A' && a.charAt(0) <= 'Z';
        boolean letterB = !b.isEmpty() && b.charAt(0) >= 'A' && b.charAt(0) <= 'Z';
        if (letterA != letterB) {
            return letterA ? -1 : 1;
        }
        // Within each group, plain char order.
        return a.compareTo(b);
    }
}
