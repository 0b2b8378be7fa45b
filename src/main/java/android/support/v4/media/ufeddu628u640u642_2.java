package android.support.v4.media;

// App outline helper (R8 placed it in this package).
public final class ufeddu628u640u642_2 {

    public static String بﺙذن(String text, int value) {
        return text + value;
    }
}
