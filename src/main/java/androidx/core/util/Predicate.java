/*
 * Functional predicate with composition. and, or and negate each wrap the receiver in a new
 * anonymous Predicate that keeps a reference to it and to any argument. Nothing is evaluated until
 * test is called on the result, so a composed predicate is a chain of delegations. isEqual picks
 * its implementation by whether the target is null.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.ufecdu628ufeafufeab_2;

import java.util.Objects;

@SuppressLint("UnknownNullness")
public interface Predicate<T> {

    boolean test(@SuppressLint({"MissingNullability", "UnknownNullness"}) T t);

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) final Predicate<? super T> other) {
        // Fails at composition time, not on the first test call, when other is null.
        Objects.requireNonNull(other);
        final Predicate<T> self = this;
        Predicate<T> predicate = new Predicate<T>() {
            @Override
            public boolean test(T input) {
                // Short-circuits: other runs only for inputs that self accepts, so side effects in
                // other never happen for rejected inputs.
                return self.test(input) && other.test(input);
            }
        };
        return predicate;
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        final Predicate<T> self = this;
        Predicate<T> predicate = new Predicate<T>() {
            @Override
            public boolean test(T input) {
                return !self.test(input);
            }
        };
        return predicate;
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) final Predicate<? super T> other) {
        Objects.requireNonNull(other);
        final Predicate<T> self = this;
        Predicate<T> predicate = new Predicate<T>() {
            @Override
            public boolean test(T input) {
                // Short-circuits the other way: other runs only when self rejects the input.
                return self.test(input) || other.test(input);
            }
        };
        return predicate;
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) final Object targetRef) {
        // A null target cannot call equals, so that case goes to a separate predicate built with
        // argument 1. Otherwise the target's own equals decides, not the input's.
        Predicate predicate = targetRef == null ? new ufecdu628ufeafufeab_2(1) : new Predicate<T>() {
            @Override 
            public boolean test(Object input) {
                return targetRef.equals(input);
            }
        };
        return predicate;
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // The cast is unchecked but holds, because a predicate over a supertype of T accepts every
        // T.
        return (Predicate<T>) predicate.negate();
    }

    static boolean ﺵﺱﻭع(Object o) {
        return Objects.isNull(o);
    }
}
