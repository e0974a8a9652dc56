// Stand-in for android.arch.lifecycle (lifecycle-runtime, no registry serves it): a Lifecycle moved by events,
// bringing each observer step by step to its state (GenericLifecycleObserver or @OnLifecycleEvent methods).
package android.arch.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    private final LinkedHashMap<LifecycleObserver, State> mObservers = new LinkedHashMap<>();
    private final LifecycleOwner mOwner;
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    public void markState(State state) {
        moveTo(state);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(stateAfter(event));
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        mObservers.put(observer, mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    private void moveTo(State next) {
        if (mState != next) {
            mState = next;
            sync();
        }
    }

    private void sync() {
        // Observers are walked in insertion order even when moving down; the library moves down in
        // reverse order, newest observer first.
        for (LifecycleObserver observer : new ArrayList<>(mObservers.keySet())) {
            State s;
            while ((s = mObservers.get(observer)) != null && s != mState) {
                Event event = s.compareTo(mState) < 0 ? up(s) : down(s);
                // Where no single event leads on, as down from INITIALIZED, the observer's state
                // is set without telling it; the library throws IllegalArgumentException there.
                if (event == null) {
                    mObservers.put(observer, mState);
                    break;
                }
                mObservers.put(observer, stateAfter(event));
                dispatch(observer, event);
            }
        }
    }

    private void dispatch(LifecycleObserver observer, Event event) {
        if (observer instanceof GenericLifecycleObserver) {
            ((GenericLifecycleObserver) observer).onStateChanged(mOwner, event);
            return;
        }
        for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                OnLifecycleEvent a = m.getAnnotation(OnLifecycleEvent.class);
                // Only methods annotated with this exact event run; the library also runs ON_ANY
                // methods, which this stub's Event lacks.
                if (a == null || a.value() != event) {
                    continue;
                }
                Object[] args = m.getParameterCount() == 0 ? new Object[0]
                        : m.getParameterCount() == 1 ? new Object[]{mOwner} : new Object[]{mOwner, event};
                try {
                    m.setAccessible(true);
                    m.invoke(observer, args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static Event up(State s) {
        switch (s) {
            case INITIALIZED:
            case DESTROYED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            default:
                return null;
        }
    }

    private static Event down(State s) {
        switch (s) {
            case RESUMED:
                return Event.ON_PAUSE;
            case STARTED:
                return Event.ON_STOP;
            case CREATED:
                return Event.ON_DESTROY;
            default:
                return null;
        }
    }

    private static State stateAfter(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            default:
                return State.DESTROYED;
        }
    }
}
