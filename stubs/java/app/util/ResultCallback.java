// Replacement for a Google Mobile Ads internal runnable over a result holder (merged; kind 6 marks the load finished).
package app.util;

import app.ads.ResultHolder;

public final class ResultCallback implements Runnable {
    public final ResultHolder holder;
    public final int kind;

    public ResultCallback(ResultHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            holder.finished = true;
        }
    }
}
