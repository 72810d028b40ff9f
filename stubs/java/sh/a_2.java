// Replacement for an SLF4J-style logger factory (renamed sh.a_2): b = the logger for a name.
package sh;

public interface a_2 {
    b_2 b(String name);
}
