// Replacement for com.google.firebase.components.ComponentRegistrarProcessor under components.RegistrarProcessor.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List<ComponentDefinition<?>> process(ComponentRegistrar registrar);
}
