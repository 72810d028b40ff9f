/*
 * Runnable that asks the registrar service to announce discovery, always with forceSearch false
 * because the only constructor sets it so.
 */
package app.discovery;

public final class DiscoveryRefreshTask
    implements Runnable
{
    public final RegistrarService discoveryService;
    public final boolean forceSearch;

    public DiscoveryRefreshTask(RegistrarService registrarservice)
    {
        discoveryService = registrarservice;
        forceSearch = false;
    }

    @Override
    public final void run()
    {
        discoveryService.announceDiscovery(forceSearch);
    }
}
