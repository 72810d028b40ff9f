// Replacement for androidx.javascriptengine's engine as seen by the ads JS helper.
package shared;

public interface Engine {
    void close();
}
