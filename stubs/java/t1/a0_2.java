// Replacement for androidx.navigation.NavOptionsBuilder (renamed t1.a0_2): what a navOptions { } block sets, copied into a (the NavOptions.Builder) when built.
package t1;

public final class a0_2 {
    public final z_2.a_2 a = new z_2.a_2();
    /** launchSingleTop */
    public boolean b;
    /** restoreState */
    public boolean c;
    /** popUpToId, -1 for none */
    public int d = -1;
    /** popUpToRoute */
    public String e;
    /** saveState of the pop-up-to */
    public boolean f;
}
