// Replacement for androidx.navigation.NavBackStackEntry under its renamed name t1.f_2: an entry named by its id (the fragment tag).
package t1;

public class f_2 {
    public final String a;

    public f_2(String id) {
        this.a = id;
    }
}
