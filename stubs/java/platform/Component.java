// Replacement for the WhisperLink platform feature marker: a service object the platform hands out by its interface class.
package platform;

public interface Component {
}
