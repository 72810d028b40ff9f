// Stand-in for Play In-App Update's component builder: carries the context source the component is built from.
package inject;

public final class ComponentBuilder {
    public Object callbacks;
}
