/*
 * Finds which line of a lyrics text carries a given timestamp. The text is split on a delimiter,
 * and each line that contains both marker strings has the text between them compared with the
 * timestamp. main runs this search once on fixed strings and prints the result.
 */
package com.app.simple.utils;

public class LrcParser {

    public static int findLineNumberOfTimestampInString(String text, String timestamp) {
        // Line indexes refer to the pieces produced by this split, so they are zero-based.
        String[] lines = text.split(stringDecrypt("", 18));
        int line = 0;// STARTING LINE OF EACH SONG SHOULD BE 0
        for (String searchline : lines) {
            if (searchline.contains(stringDecrypt("", 18)) && searchline.contains(stringDecrypt("", 18))) {
                // The +1 skips a one-character opening marker; if the closing marker comes first,
                // substring throws StringIndexOutOfBoundsException.
                String timestamp_temp = searchline.substring(searchline.indexOf(stringDecrypt("", 18)) + 1, searchline.indexOf(stringDecrypt("", 18)));
                if (timestamp_temp.equals(timestamp)) {
                    // Only the first matching line is returned, even if the timestamp appears
                    // again later.
                    return line;
                }
            }
            line++;
        }
        // Also returned for an empty text or when no line has both markers.
        return -1;
    }

    public static void main(String args[])
    {
        // SEARCH THROUGH THIS LRC STRING STORED AS JUST AS STRING
        String songBeingPlayedLrcText = stringDecrypt("", 18);
        String timeStampToSeek = stringDecrypt("", 18);
        int seekedLine = findLineNumberOfTimestampInString(songBeingPlayedLrcText,timeStampToSeek);
        if (seekedLine != -1) {
            // -1 indicates not found, means timestamp is not in the LRC file.
            seekedLine++;
            System.out.println(stringDecrypt("", 18) +timeStampToSeek+ stringDecrypt("", 18) +seekedLine+stringDecrypt("", 18));
        } else System.out.println(stringDecrypt("", 18));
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
            byte key = (byte) (0x33 ^ p_key);
            bytes[0] =  (byte) (bytes[0] ^ 0x30);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
