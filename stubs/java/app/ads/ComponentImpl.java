// Replacement for a built dependency component: the context, service, modules and parent it was made from.
package app.ads;

import d9.Component;
import d9.Service;
import k6.BufferModule;

public final class ComponentImpl implements Component {
    public final ComponentContext context;
    public final Service service;
    public final ConfigModule config;
    public final BufferModule buffers;
    public final ParentComponent parent;

    public ComponentImpl(ComponentContext context, Service service, ConfigModule config, BufferModule buffers, ParentComponent parent) {
        this.context = context;
        this.service = service;
        this.config = config;
        this.buffers = buffers;
        this.parent = parent;
    }
}
