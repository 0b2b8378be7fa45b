package theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

// Resolves a theme colour attribute, falling back to the given colour resource.
public final class ThemeColors {

    public static int getColor(Context context, int attr, int colorRes) {
        // The fallback resource colour is resolved even when the theme attribute exists.
        return MaterialColors.getColor(context, attr, ContextCompat.getColor(context, colorRes));
    }
}
