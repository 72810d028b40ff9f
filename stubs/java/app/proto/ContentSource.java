// Replacement for play-services-cast's source of the current content id.
package app.proto;

public interface ContentSource {
    Object getContentId();
}
