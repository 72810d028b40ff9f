// Replacement for kotlin.coroutines.Continuation (renamed ye.d_2).
package ye;

public interface d_2 {
    f_2 getContext();

    void resumeWith(Object result);
}
