/*
 * Rebuilds a registrar's component list so that each component with a non-null name has its
 * factory wrapped in a TracedComponent. Its interfaces, dependencies, instantiation, type and
 * events are kept. Components without a name pass through unchanged, and the order follows
 * getComponents().
 */
package app.trace2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import components.ComponentDefinition;
import components.RegistrarProcessor;

/**
 * Replaces every named component with a copy whose factory is traced under that name.
 */
public final class TracingComponentRegistrar implements RegistrarProcessor {

    @Override
    public List<ComponentDefinition<?>> process(ComponentRegistrar componentRegistrar) {
        List<ComponentDefinition<?>> list = new ArrayList<>();
        for (ComponentDefinition<?> c : componentRegistrar.getComponents()) {
            String sectionName = c.name;
            if (sectionName != null) {
                final ComponentDefinition<?> unwrapped = c;
                // The tracer holds the original definition, not the rebuilt one, so its factory
                // call reaches the real factory instead of looping back into itself.
                c = new ComponentDefinition<>(
                        sectionName,
                        unwrapped.providedInterfaces,
                        unwrapped.dependencies,
                        unwrapped.instantiation,
                        unwrapped.type,
                        new TracedComponent(sectionName, unwrapped),
                        unwrapped.publishedEvents);
            }
            list.add(c);
        }
        return list;
    }
}
