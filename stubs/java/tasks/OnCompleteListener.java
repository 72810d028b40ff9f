// Stand-in for Google Play services Tasks' OnCompleteListener: told when a Task finishes, successfully or not.
package tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
