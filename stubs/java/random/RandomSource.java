// Replacement for kotlin.random.Random under its renamed name random.RandomSource: the default instance over java.util.Random.
package random;

import java.util.Random;

public final class RandomSource {
    /** Random.Default (the companion). */
    public static final Default DEFAULT = new Default();
    /** The platform generator the default hands on to. */
    public static final PlatformRandom platformRandom = new PlatformRandom(new Random());

    private RandomSource() {
    }

    public static final class Default {
        private Default() {
        }

        public int nextInt(int until) {
            return platformRandom.getImpl().nextInt(until);
        }
    }

    public static final class PlatformRandom {
        private final Random impl;

        public PlatformRandom(Random impl) {
            this.impl = impl;
        }

        public Random getImpl() {
            return impl;
        }
    }
}
