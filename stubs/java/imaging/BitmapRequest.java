// Replacement for an image loader's request: its result entry and who to tell when it is delivered.
package imaging;

import java.util.function.Consumer;

public class BitmapRequest {
    public BitmapEntry result;
    private final Consumer<BitmapEntry> target;

    public BitmapRequest(Consumer<BitmapEntry> target) {
        this.target = target;
    }

    public void deliver() {
        if (target != null) target.accept(result);
    }
}
