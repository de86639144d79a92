package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import app.rng.RandomSource;

public final class ThreadLocalRandomProvider extends RandomSource {
    @Override
    public int nextCode() {
        // The upper bound is exclusive, so codes run from 100000 to 999999. That gives exactly
        // 900000 values, all six digits.
        return ThreadLocalRandom.current().nextInt(100000, 1000000);
    }

    @Override
    public Random random() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNull(current, "current(...)");
        return current;
    }
}
