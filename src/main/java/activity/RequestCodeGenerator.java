/*
 * Supplies one shared producer of random request codes.
 */
package activity;

import functions.ArityLambda;

/**
 * Generates random codes of at least 65536.
 */
public final class RequestCodeGenerator extends ArityLambda implements functions.Producer {
    public static final RequestCodeGenerator INSTANCE;

    @Override
    public final Object generate() {
        random.RandomSource.Default companion = random.RandomSource.DEFAULT;
        // nextInt(2147418112) yields 0 to 2147418111, and adding 65536 gives at most 2147483647,
        // exactly Integer.MAX_VALUE, so the sum never overflows.
        return random.RandomSource.platformRandom.getImpl().nextInt(2147418112) + 65536;
    }

    public RequestCodeGenerator() { super(0); }

    static {
        RequestCodeGenerator generator = new RequestCodeGenerator(); INSTANCE = generator;
    }
}
