// Replacement for a Firebase/Play dependency component (renamed d9.Component).
package d9;

public interface Component {
}
