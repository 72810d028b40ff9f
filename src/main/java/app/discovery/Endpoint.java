/*
 * Contract for an endpoint with an id, a name and a reload action.
 */
package app.discovery;

public interface Endpoint
{
    public abstract String getId();

    public abstract String getName();

    public abstract void reload();
}
