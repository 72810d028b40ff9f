// Replacement for Lottie's JsonReader (renamed u3.b_2): a pull reader over animation JSON, here reading through android.util.JsonReader.
package u3;

import android.util.JsonToken;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

public class b_2 implements Closeable {
    private interface Step<T> {
        T run() throws IOException;
    }

    private final android.util.JsonReader in;

    /**
     * Built from a Reader through android.util.JsonReader, whereas Lottie's reader is created by
     * JsonReader.of over an Okio BufferedSource.
     */
    public b_2(Reader reader) {
        this.in = new android.util.JsonReader(reader);
    }

    private static <T> T call(Step<T> step) throws a_2 {
        try {
            return step.run();
        } catch (a_2 e) {
            throw e;
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    /**
     * Gives android.util.JsonToken here, while Lottie's reader returns its own JsonReader.Token
     * enum.
     */
    public JsonToken peek() throws a_2 {
        return call(in::peek);
    }

    public void beginArray() throws a_2 {
        call(() -> { in.beginArray(); return null; });
    }

    public void endArray() throws a_2 {
        call(() -> { in.endArray(); return null; });
    }

    public void beginObject() throws a_2 {
        call(() -> { in.beginObject(); return null; });
    }

    public void endObject() throws a_2 {
        call(() -> { in.endObject(); return null; });
    }

    public boolean hasNext() throws a_2 {
        return call(in::hasNext);
    }

    public String nextName() throws a_2 {
        return call(in::nextName);
    }

    public double nextDouble() throws a_2 {
        return call(in::nextDouble);
    }

    public int nextInt() throws a_2 {
        return call(in::nextInt);
    }

    public void skipValue() throws a_2 {
        call(() -> { in.skipValue(); return null; });
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
