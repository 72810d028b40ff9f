/*
 * Shared stateless consent listener; INSTANCE fits wherever a listener is required but no reaction
 * to updates is wanted.
 */
package app.remote.control;

import consent.ConsentInfo;

// listener that ignores the callback
public final class NoOpCallback implements ConsentInfo.ConsentListener
{
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final void onUpdated() {}
}
