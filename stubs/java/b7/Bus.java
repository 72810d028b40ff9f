// Replacement for the event bus AndroidPlatform hands its consumer channel (b7.Bus): nothing subscribes to it or posts on it, so it has no members.
package b7;

public class Bus {
}
