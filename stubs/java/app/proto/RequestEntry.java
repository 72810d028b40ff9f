// Replacement for play-services-cast's record of one media request: name, id, status and times.
package app.proto;

public class RequestEntry {
    public final String name;
    public final long id;
    public int status;
    public long startedAt;
    public long sentAt;
    public long receivedAt;

    public RequestEntry(String name, long id) {
        this.name = name;
        this.id = id;
    }
}
