// Replacement for dd-plist's PropertyListFormatException (renamed q6.l_2): a property list that breaks its format.
package q6;

public class l_2 extends Exception {
    public l_2(String message) {
        super(message);
    }
}
