// Base for the parts of Google Mobile Ads' dependency graph (dagger factories, listeners, modules) that AdsComponent wires: each keeps its inputs and provides itself; their ad behaviour is not part of this app.
package app.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GraphNode implements Factory {
    public final List<Object> inputs;

    public GraphNode(Object... inputs) {
        this.inputs = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(inputs == null ? new Object[0] : inputs)));
    }

    /** The inputs with every Provider among them asked for its value. */
    public List<Object> resolvedInputs() {
        List<Object> out = new ArrayList<>(inputs.size());
        for (Object in : inputs) {
            out.add(in instanceof Provider ? ((Provider) in).get() : in);
        }
        return out;
    }

    /** A node is the value it provides (as dagger's InstanceFactory). */
    @Override
    public Object get() {
        return this;
    }
}
