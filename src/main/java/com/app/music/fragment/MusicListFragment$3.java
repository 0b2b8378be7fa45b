/*
 * Holds its MusicListFragment in this$0 and a static routine that turns character pairs into bytes
 * and reverses a chained XOR to produce text.
 */
package com.app.music.fragment;

// The chart response of MusicListFragment.getBangList, as MusicBangListAdapter's "more" button sees it.
public final class MusicListFragment$3 {
    public final MusicListFragment this$0;

    public MusicListFragment$3(MusicListFragment outerClass) {
        this$0 = outerClass;
    }

    // 解密响应中的键名
    public static String stringDecrypt(String hexString) {
        try {
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hexChars[pos]) << 4 | "".indexOf(hexChars[pos + 1])));
            }
            byte key = (byte) 20;
            byte lastKey = (byte) (bytes[0] ^ 0x28);
            bytes[0] = lastKey;
            for (int i = 1; i < length; i++) {
                // The first byte is XORed with 0x28, and each later byte with the previous result
                // and 20 (0x14). Inputs 0x30 and 0x41 give 0x18, then 0x4d.
                lastKey = (byte) (lastKey ^ bytes[i] ^ key);
                bytes[i] = lastKey;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception, such as empty input with no bytes[0], is printed, and the method
            // returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
