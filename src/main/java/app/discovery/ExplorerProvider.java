/*
 * Supplies every available explorer to callers as one array.
 */
package app.discovery;

public interface ExplorerProvider
{
    Explorer[] getExplorers();
}
