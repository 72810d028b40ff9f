// Replacement for androidx.navigation.NavOptions (renamed t1.z_2) and its Builder (z_2.a_2): single-top, restore-state and pop-up-to settings of one navigation.
package t1;

public final class z_2 {
    public final boolean singleTop;
    public final boolean restoreState;
    public final int popUpToId;
    public final String popUpToRoute;
    public final boolean popUpToInclusive;
    public final boolean popUpToSaveState;

    public z_2(boolean singleTop, boolean restoreState, int popUpToId, String popUpToRoute, boolean popUpToInclusive, boolean popUpToSaveState) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
        this.popUpToId = popUpToId;
        this.popUpToRoute = popUpToRoute;
        this.popUpToInclusive = popUpToInclusive;
        this.popUpToSaveState = popUpToSaveState;
    }

    /** NavOptions.Builder: a = single top, b = restore state, c = pop-up-to id (-1 none), d = pop-up-to route, e = inclusive, f = save state. */
    public static final class a_2 {
        public boolean a;
        public boolean b;
        public int c = -1;
        public String d;
        public boolean e;
        public boolean f;

        /** Pops up to a destination id (setPopUpTo(id, inclusive, saveState)); any route is cleared. */
        public a_2 b(int destinationId, boolean inclusive, boolean saveState) {
            c = destinationId;
            d = null;
            e = inclusive;
            f = saveState;
            return this;
        }

        public z_2 a() {
            return new z_2(a, b, c, d, e, f);
        }
    }
}
