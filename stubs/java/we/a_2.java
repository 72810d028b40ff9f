// Replacement for kotlin.Function under its renamed name we.a_2: the marker every Kotlin function type extends.
package we;

public interface a_2<R> {
}
