// Replacement for com.google.gson.JsonSyntaxException under its renamed name cd.w_2.
package cd;

public class w_2 extends RuntimeException {
    public w_2(String message) {
        super(message);
    }
}
