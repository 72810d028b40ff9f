/*
 * Endpoint that also supplies a ServiceInfo describing its service.
 */
package app.discovery;

import app.device.ServiceInfo;

public interface DescribedEndpoint
    extends Endpoint
{
    public abstract ServiceInfo getDescription();
}
