// Replacement for androidx.lifecycle.LifecycleRegistry (no registry serves it here): a lifecycle whose owner moves it; observers are brought along in order.
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    /** One observer with the state it has been brought to. */
    private static final class ObserverWithState {
        final LifecycleObserver observer;
        State state;
        final LifecycleEventObserver dispatcher;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = observer;
            this.state = initial;
            this.dispatcher = adapt(observer);
        }

        void dispatch(LifecycleOwner owner, Event event) {
            state = event.getTargetState();
            dispatcher.onStateChanged(owner, event);
        }
    }

    private final LinkedHashMap<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    /**
     * The owner is held strongly here, while androidx keeps it behind a weak reference.
     */
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Neither this method nor handleLifecycleEvent checks the calling thread, unlike androidx,
     * whose registry throws IllegalStateException when called off the main thread.
     */
    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        ObserverWithState ows = new ObserverWithState(observer, initial);
        observers.put(observer, ows);
        while (ows.state.compareTo(state) < 0 && observers.containsKey(observer)) {
            Event up = Event.upFrom(ows.state);
            if (up == null) {
                break;
            }
            ows.dispatch(owner, up);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public int getObserverCount() {
        return observers.size();
    }

    /** Drops every observer and starts over from INITIALIZED (a new process for ProcessLifecycleOwner). */
    void restart() {
        observers.clear();
        state = State.INITIALIZED;
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    public void setCurrentState(State next) {
        moveTo(next);
    }

    private void moveTo(State next) {
        if (state == next) {
            return;
        }
        state = next;
        List<ObserverWithState> snapshot = new ArrayList<>(observers.values());
        // A move down to CREATED or STARTED also takes this branch, so observers get ON_PAUSE or
        // ON_STOP oldest first. Androidx runs every downward move newest first. Example: going
        // from RESUMED to STARTED with A added before B pauses A, then B.
        if (next.compareTo(State.INITIALIZED) > 0) {
            // moving up (or down to a state above INITIALIZED): walk each observer step by step
            for (ObserverWithState ows : snapshot) {
                syncOne(ows);
            }
        } else {
            // going down: the last added observer goes first
            for (int i = snapshot.size() - 1; i >= 0; i--) {
                syncOne(snapshot.get(i));
            }
        }
    }

    private void syncOne(ObserverWithState ows) {
        while (ows.state != state && observers.get(ows.observer) == ows) {
            Event e = ows.state.compareTo(state) < 0 ? Event.upFrom(ows.state) : Event.downFrom(ows.state);
            if (e == null) {
                break;
            }
            ows.dispatch(owner, e);
        }
    }

    /**
     * Turns any observer into an event observer as androidx does: a LifecycleEventObserver is used
     * as is; a class with a generated {@code <Name>_LifecycleAdapter} goes through that adapter;
     * otherwise the methods annotated with {@link OnLifecycleEvent} are called by reflection.
     */
    static LifecycleEventObserver adapt(final LifecycleObserver observer) {
        if (observer instanceof LifecycleEventObserver) {
            return (LifecycleEventObserver) observer;
        }
        final GeneratedAdapter generated = generatedAdapter(observer);
        if (generated != null) {
            return (source, event) -> {
                s3.e_2 logger = new s3.e_2();
                generated.a(event, false, logger);
                generated.a(event, true, logger);
            };
        }
        final Map<Method, Event> methods = new LinkedHashMap<>();
        for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                OnLifecycleEvent ann = m.getAnnotation(OnLifecycleEvent.class);
                if (ann != null && !methods.containsKey(m)) {
                    m.setAccessible(true);
                    methods.put(m, ann.value());
                }
            }
        }
        return (source, event) -> {
            for (Map.Entry<Method, Event> en : methods.entrySet()) {
                if (en.getValue() == event || en.getValue() == Event.ON_ANY) {
                    invoke(en.getKey(), observer, source, event);
                }
            }
        };
    }

    private static GeneratedAdapter generatedAdapter(LifecycleObserver observer) {
        Class<?> c = observer.getClass();
        String name = c.getName() + "_LifecycleAdapter";
        try {
            Class<?> adapterClass = Class.forName(name, true, c.getClassLoader());
            if (!GeneratedAdapter.class.isAssignableFrom(adapterClass)) {
                return null;
            }
            Constructor<?> ctor = adapterClass.getDeclaredConstructor(c);
            ctor.setAccessible(true);
            return (GeneratedAdapter) ctor.newInstance(observer);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + name, e);
        }
    }

    private static void invoke(Method m, Object target, LifecycleOwner source, Event event) {
        try {
            Class<?>[] p = m.getParameterTypes();
            if (p.length == 0) {
                m.invoke(target);
            } else if (p.length == 1) {
                m.invoke(target, source);
            } else {
                m.invoke(target, source, event);
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
