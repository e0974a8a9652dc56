// Stand-in for android.arch.lifecycle (lifecycle-extensions, no registry serves it): providers scoped to an activity.
package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                try {
                    // Always the no-argument constructor; the library gives AndroidViewModel
                    // subclasses the Application.
                    return modelClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        });
    }
}
