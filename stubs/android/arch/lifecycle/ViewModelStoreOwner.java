// Stand-in for android.arch.lifecycle (no registry serves it): something that keeps a ViewModelStore.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
