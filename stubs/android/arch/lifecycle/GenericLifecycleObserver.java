// Stand-in for android.arch.lifecycle (no registry serves it): observer told of every lifecycle event (LiveData uses it).
package android.arch.lifecycle;

public interface GenericLifecycleObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
