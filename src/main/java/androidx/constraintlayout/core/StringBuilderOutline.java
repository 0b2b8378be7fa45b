package androidx.constraintlayout.core;

// App outline helper (R8 placed it in this package).
public final class StringBuilderOutline {

    public static StringBuilder startWith(String first) {
        // A new builder on each call, so callers can keep appending; a null first is appended as
        // "null".
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        return sb;
    }
}
