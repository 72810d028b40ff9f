/*
 * Routes transport callbacks to collaborators supplied at construction. Error, cancel, pause and
 * end-of-stream events become reports to an error sink or signals posted to an event queue, and
 * headers go to a log sink. Completion, flush, release, success and termination are forwarded to
 * the session, pool, scheduler, keep-alive timer, reader, writer and response sink. Several
 * callbacks have empty bodies and do nothing. The event queue's closePosted flag is state shared
 * by onPause and onEndOfStream, guarded by locking on the queue itself.
 */
package app.ads;

import common.ErrorInfo;

public class TransportListener extends ListenerBase {

    public final SessionHandle session;
    public final PoolConnection pool;
    public final StreamReaderBase reader;
    public final StreamWriterBase writer;
    public final KeepAliveTimerBase keepAliveTimer;
    public final LogSinkBase logSink;
    public final SchedulerBase scheduler;
    public final EventQueueBase eventQueue;
    public final ResponseSinkBase responseSink;
    public final ErrorSinkBase errorSink;

    public TransportListener(
            SessionHandle session,
            PoolConnection pool,
            StreamReaderBase reader,
            StreamWriterBase writer,
            KeepAliveTimerBase keepAliveTimer,
            LogSinkBase logSink,
            SchedulerBase scheduler,
            EventQueueBase eventQueue,
            ResponseSinkBase responseSink,
            ErrorSinkBase errorSink
    ) {
        this.session = session;
        this.pool = pool;
        this.reader = reader;
        this.writer = writer;
        this.keepAliveTimer = keepAliveTimer;
        this.logSink = logSink;
        this.scheduler = scheduler;
        this.eventQueue = eventQueue;
        this.responseSink = responseSink;
        this.errorSink = errorSink;
    }

    @Override
    public void onReady() {

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // Every error, including those built by onErrorCode and onErrorMessage, is wrapped with
        // code 8 before it reaches the error sink.
        errorSink.report(ErrorWrapper.wrap(8, errorInfo));
    }

    @Override
    public final void onCancel() {
        eventQueue.post(new AbortSignal(12));
    }

    @Override
    public void onMessage(FrameEvent message) {

    }

    @Override
    public final void onHeader(String key, String value) {
        logSink.log(key, value);
    }

    @Override
    public final void onTrailers(ErrorInfo trailers) {

    }

    @Override
    public final void onStatus(HeaderBlock status, String statusMessage) {

    }

    @Override
    public void onFrame(DataEvent frame) {

    }

    @Override
    @Deprecated
    public final void onErrorCode(int errorCode) {
        // A bare numeric code becomes an ErrorInfo with an empty message and the text "undefined",
        // then goes through onError.
        this.onError(new ErrorInfo(errorCode, "", "undefined", null, null));
    }

    @Override
    public final void onComplete() {
        // The session is finished before the pool is told the work completed.
        session.finish();
        pool.complete();
    }

    @Override
    public final void onFlush() {
        scheduler.schedule(4);
    }

    @Override
    public void onPause() {
        // Locking on the queue makes the check and set of closePosted atomic, so a pause racing an
        // end-of-stream still posts signal 11 only once.
        synchronized(eventQueue) {
            // the close signal is posted at most once
            if(!eventQueue.closePosted) {
                eventQueue.post(new AbortSignal(11));
                eventQueue.closePosted = true;
            }
        }
    }

    @Override
    public final void onErrorMessage(String errorMessage) {
        // Text-only errors carry code 0 and are then wrapped like any other error in onError.
        this.onError(new ErrorInfo(0, errorMessage, "undefined", null, null));
    }

    @Override
    public final void onDone() {
        writer.done();
    }

    @Override
    public final void onRelease() {
        keepAliveTimer.release();
    }

    @Override
    public void onTerminate() {
        reader.terminate();
        responseSink.terminate();
    }

    @Override
    public final void onSuccess() {
        // The scheduler is notified before the response sink receives signal 8 with a null second
        // argument.
        scheduler.handleSuccess();
        responseSink.post(new AbortSignal(8, null));
    }

    @Override
    public final void onRequestFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onCancelled() {
        eventQueue.post(new AbortSignal(6));
    }

    @Override
    public final void onProgress(int progress) {

    }

    @Override
    public final void onEndOfStream() {
        synchronized(eventQueue) {
            // the close signal is posted at most once
            if(!eventQueue.closePosted) {
                eventQueue.post(new AbortSignal(11));
                eventQueue.closePosted = true;
            }
            // Unlike the close signal, signal 10 is posted on every call. On the first close it
            // follows signal 11, and holding the lock keeps that order against a concurrent
            // onPause.
            eventQueue.post(new AbortSignal(10));
        }
    }

}
