// Replacement for the inflater's malformed-data exception (renamed ud.i_2).
package ud;

public class i_2 extends Exception {
    public i_2(String message) {
        super(message);
    }
}
