// Stand-in for the androidx.databinding runtime (databinding-runtime / databinding-adapters), which no
// registry reached here serves; databinding-common (Observable, Bindable, CallbackRegistry) is the real one.
// Maps a layout id to the binding class made for it; each module of the app has one.
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
