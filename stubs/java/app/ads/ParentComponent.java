// Replacement for the parent of a dependency component (renamed app.ads.ParentComponent).
package app.ads;

public interface ParentComponent {
}
