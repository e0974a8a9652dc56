// Stand-in for android.arch.lifecycle (no registry serves it): something that has a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
