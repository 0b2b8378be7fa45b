package androidx.constraintlayout.core;

// App outline helper (R8 placed it in this package).
public final class ufeddu628u640u642_2 {

    public static StringBuilder ﺯﺵتﻝ(String first) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        return sb;
    }
}
