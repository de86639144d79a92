package app.rng;

import java.util.Random;

/**
 * Made-up base of app.random.ThreadLocalRandomProvider: a source of six-digit codes and of a Random.
 */
public abstract class RandomSource {
    public abstract int nextCode();

    public abstract Random random();
}
