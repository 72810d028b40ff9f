// Stand-in for Google Play services Tasks' OnSuccessListener: gets the result of a Task that succeeded.
package tasks;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
