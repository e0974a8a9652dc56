// Stand-in for android.arch.lifecycle (no registry serves it): marker for objects observing a Lifecycle.
package android.arch.lifecycle;

public interface LifecycleObserver {
}
