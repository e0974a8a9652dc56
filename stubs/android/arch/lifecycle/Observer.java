// Stand-in for android.arch.lifecycle (no registry serves it): receives LiveData values.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
