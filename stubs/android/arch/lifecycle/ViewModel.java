// Stand-in for android.arch.lifecycle (no registry serves it): state holder kept in a ViewModelStore.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
