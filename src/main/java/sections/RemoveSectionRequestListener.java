/*
 * Empty type returned by the section adapter's add and remove calls.
 */
package sections;

public interface RemoveSectionRequestListener<D> {
}
