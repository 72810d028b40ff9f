// Replacement for a Google Mobile Ads internal runnable over a presenter (merged; kind 3 dismisses it).
package app.util;

import app.ads.AdPresenter;

public final class PresenterTask implements Runnable {
    public final AdPresenter presenter;
    public final int kind;

    public PresenterTask(AdPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            presenter.dismiss();
        }
    }
}
