package androidx.profileinstaller;

// Runs one of two tasks, chosen by the kind index given at construction.
public final class ufeddu628u640u642_2 implements Runnable {
    public final int فمضﺝ;
    public final Object غﻝزث;
    public final int ﻭﻍﺫﻉ;
    public final Object ﺹﻅﻍز;

    public ufeddu628u640u642_2(int arg, int kind, Object target, Object payload) {
        this.فمضﺝ = kind;
        this.غﻝزث = target;
        this.ﻭﻍﺫﻉ = arg;
        this.ﺹﻅﻍز = payload;
    }

    @Override
    public final void run() {
        int kind = this.فمضﺝ;
        Object payload = this.ﺹﻅﻍز;
        int arg = this.ﻭﻍﺫﻉ;
        Object target = this.غﻝزث;
        switch (kind) {
            default:
                return;
        }
    }
}
