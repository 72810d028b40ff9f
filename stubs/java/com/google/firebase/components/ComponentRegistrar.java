// Replacement for com.google.firebase.components.ComponentRegistrar (no registry serves it here): lists a library's components.
package com.google.firebase.components;

import java.util.List;

import components.ComponentDefinition;

public interface ComponentRegistrar {
    List<ComponentDefinition<?>> getComponents();
}
