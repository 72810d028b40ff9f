/*
 * Wraps a component definition's own factory so that each instance creation runs inside an Android
 * trace section named by sectionName.
 */
package app.trace2;

import android.os.Trace;

import components.ComponentDefinition;
import components.DependencyContainer;
import components.InstanceFactory;

/**
 * Creates instances through the wrapped component's factory inside a named trace section.
 */
public final class TracedComponent implements InstanceFactory {

    public final String sectionName;
    public final ComponentDefinition component;

    public TracedComponent(String sectionName, ComponentDefinition component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public Object create(DependencyContainer request) {
        try {
            Trace.beginSection(sectionName);
            return component.factory.create(request);
        } finally {
            // endSection is in the finally block, so the section is closed even when the factory
            // throws.
            Trace.endSection();
        }
    }
}
