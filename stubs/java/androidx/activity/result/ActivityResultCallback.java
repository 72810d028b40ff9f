// Replacement for androidx.activity.result.ActivityResultCallback (no registry serves it here): receives a launcher's result.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
