package androidx.profileinstaller;

// Runs one of two tasks, chosen by the kind index given at construction.
public final class ufeddu628u640u642_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    public ufeddu628u640u642_2(int arg, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                return;
        }
    }
}
