/*
 * Abstract base for ReconnectionService implementations whose constructor passes null to its
 * superclass.
 */
package cast.reconnection;



public abstract class ReconnectionServiceBase extends na.s implements ReconnectionService {
    public static final int DEFAULT_VALUE = 0;

    protected ReconnectionServiceBase() {
        super(null);
    }
}
