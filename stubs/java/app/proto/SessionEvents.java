// Replacement for play-services-cast's analytics transport that session reports go to.
package app.proto;

public interface SessionEvents {
}
