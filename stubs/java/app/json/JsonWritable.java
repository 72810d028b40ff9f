// Replacement for a Google Mobile Ads internal: an object that writes itself into a JsonWriter.
package app.json;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter writer) throws IOException;
}
