/*
 * Resolves one level of HTTP redirect for a URL and pulls the first link-like match out of free
 * text. The header names and the regex come from stringDecrypt, which rebuilds bytes from pairs of
 * characters and chains XOR across them. Any failure falls back to the input URL, or to an empty
 * string.
 */
package com.app.simple.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtil {
    /**
     * 获取302请求的重定向链接
     *
     * @param url url
     * @return url
     */
    public static String getRedirectUrl(String url) {
        // On IOException the original URL is returned unchanged.
        try {
            URL serverUrl;
            serverUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) serverUrl.openConnection();//获取链接
            conn.setRequestProperty(
                    stringDecrypt("", 48),
                    stringDecrypt("", 48)
            );
            //设置不自动跳转
            conn.setInstanceFollowRedirects(false);
            String redirectUrl = "";
            //获取当前状态码
            if (302 == conn.getResponseCode()) {
                //获取重定向的地址
                redirectUrl = conn.getHeaderField(stringDecrypt("", 48));
            }
            // A missing or empty header keeps the original URL.
            if (null != redirectUrl && !redirectUrl.equals("")) {
                url = redirectUrl;
            }
            conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 获取文字中的链接
     *
     * @return url
     */
    public static String getUrl(String strStr) {
        // The match is case-insensitive, only the first match is returned, and "" is returned when
        // nothing matches.
        final Pattern pattern = Pattern.compile(stringDecrypt(
                "",
                48), Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(strStr);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * 解码混淆过的字符串：每两个字符组成一个字节，每个字节再与上一个结果和 key 异或。
     */
    public static String stringDecrypt(String str, int key) {
        try {
            // An odd trailing character is dropped. With fewer than two characters the array is
            // empty, baseArray[0] throws, and the catch returns "".
            int srcLen = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] baseArray = new byte[srcLen];
            for (int i = 0; i < srcLen; i++) {
                int pos = i * 2;
                // The first character of each pair gives the high four bits and the second gives
                // the low four bits, from their positions in the lookup string.
                baseArray[i] = (byte) ("".indexOf(charArray[pos]) << 4
                        | "".indexOf(charArray[pos + 1]));
            }
            // For key 48 this is 48 ^ 0x74 = 68, the same value the first byte is XORed with
            // below.
            int xorCpkLen = (byte) (key ^ 0x74);
            baseArray[0] = (byte) (baseArray[0] ^ 68);
            // 当轮base XOR 上轮的值，从索引1开始
            for (int i = 1; i < srcLen; i++) {
                // This uses the previous byte after it has been decoded, so each byte depends on
                // all the bytes before it.
                baseArray[i] = (byte) (baseArray[i] ^ baseArray[i - 1] ^ xorCpkLen);
            }
            return new String(baseArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
