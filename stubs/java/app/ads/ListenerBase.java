// Replacement for the ads transport's request callback base (Cronet-style): every stage of a request.
package app.ads;

import common.ErrorInfo;

public abstract class ListenerBase {
    public abstract void onReady();

    public abstract void onError(ErrorInfo errorInfo);

    public abstract void onCancel();

    public abstract void onMessage(FrameEvent message);

    public abstract void onHeader(String key, String value);

    public abstract void onTrailers(ErrorInfo trailers);

    public abstract void onStatus(HeaderBlock status, String statusMessage);

    public abstract void onFrame(DataEvent frame);

    @Deprecated
    public abstract void onErrorCode(int errorCode);

    public abstract void onComplete();

    public abstract void onFlush();

    public abstract void onPause();

    public abstract void onErrorMessage(String errorMessage);

    public abstract void onDone();

    public abstract void onRelease();

    public abstract void onTerminate();

    public abstract void onSuccess();

    public abstract void onRequestFailed(int errorCode, String errorMessage);

    public abstract void onCancelled();

    public abstract void onProgress(int progress);

    public abstract void onEndOfStream();
}
