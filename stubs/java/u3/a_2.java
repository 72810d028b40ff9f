// Replacement for Lottie's JSON reading exception (renamed u3.a_2): any I/O or syntax failure while reading animation JSON.
package u3;

import java.io.IOException;

public class a_2 extends IOException {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
