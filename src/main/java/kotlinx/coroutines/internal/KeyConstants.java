package kotlinx.coroutines.internal;

// App constants (R8 placed them in this package): the numbers getKeyBytes() in app/media/MediaUtils.kt
// raises, blanked in the source like the app's other hidden strings.
public final class KeyConstants {
    public static final String Base = "";
    public static final String Exponent = "";
    public static final String Modulus = "";
}
