package androidx.constraintlayout.core;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

// App outline helper (R8 placed it in this package): animates the next layout change under root.
public final class LayoutTransitions {

    public static void animateNextChange(ViewGroup root) {
        // Call before the views under root change: the transition captures the current state and
        // animates to the next layout pass.
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }
}
