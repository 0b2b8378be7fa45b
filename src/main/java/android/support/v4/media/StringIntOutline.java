package android.support.v4.media;

// App outline helper (R8 placed it in this package).
public final class StringIntOutline {

    /**
     * Appends the decimal form of value, e.g. concat("n", 5) gives "n5"; a null text becomes
     * "null5".
     */
    public static String concat(String text, int value) {
        return text + value;
    }
}
