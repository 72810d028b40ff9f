// Replacement for androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia under its renamed name contracts.PickMedia: its media types.
package contracts;

public final class PickMedia {
    private PickMedia() {
    }

    /** Which media the picker offers. */
    public interface MediaType {
    }

    /** Images and videos (the picker's default). */
    public static final class DefaultType implements MediaType {
        public static final DefaultType INSTANCE = new DefaultType();

        private DefaultType() {
        }
    }
}
