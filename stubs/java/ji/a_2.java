// Replacement for Timber (timber.log.Timber) under its renamed name ji.a_2: a tag for the next line, then the line to the Android log.
package ji;

import logging.Logger;

public final class a_2 {
    public static final a_3 a = new a_3();

    private a_2() {
    }

    /** Timber's forest: {@link #b} sets the tag of the next line, {@link #a} logs a debug line. */
    public static final class a_3 {
        public void b(String tag) {
            Logger.dispatcher.tag(tag);
        }

        public void a(String message) {
            Logger.dispatcher.log(message);
        }
    }
}
