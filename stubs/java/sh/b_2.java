// Replacement for an SLF4J-style logger (renamed sh.b_2).
package sh;

public interface b_2 {
    String getName();
}
