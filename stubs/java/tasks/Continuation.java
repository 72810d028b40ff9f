// Stand-in for Google Play services Tasks' Continuation: maps a finished Task to the next one.
package tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult apply(Task<TResult> task) throws Exception;
}
