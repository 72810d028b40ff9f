// Replacement for SLF4J's no-operation logger (renamed uh.b_2): v is the shared instance.
package uh;

public final class b_2 implements sh.b_2 {
    public static final b_2 v = new b_2();

    private b_2() {}

    @Override
    public String getName() {
        return "NOP";
    }
}
