// Replacement for a Firebase component supplier interface (renamed wb.a_2): a = the value.
package wb;

public interface a_2 {
    Object a();
}
