// Replacement for the WhisperLink time change listener: told when the system clock or time zone changes.
package listeners;

public interface TimeListener {
    void onTimeChanged();
}
