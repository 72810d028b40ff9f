// Replacement for androidx.navigation.NavArgument (renamed t1.e_2): b = the argument is nullable, c = a default value is present.
package t1;

public final class e_2 {
    public boolean b;
    public boolean c;
}
