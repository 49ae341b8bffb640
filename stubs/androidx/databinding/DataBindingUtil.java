// Stand-in for the androidx.databinding runtime (databinding-runtime / databinding-adapters), which no
// registry reached here serves; databinding-common (Observable, Bindable, CallbackRegistry) is the real one.
// Inflates a data-binding layout and hands its views to the binding class that the app's mappers name
// for the layout. The app's mapper is the generated DataBinderMapperImpl in the app's package; it and
// the mappers it depends on are asked in turn.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataBindingUtil {

    private static final List<DataBinderMapper> mappers = new CopyOnWriteArrayList<>();
    private static final Set<Class<?>> mapperClasses = new HashSet<>();
    private static final Set<String> loadedPackages = new HashSet<>();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        loadAppMapper(inflater.getContext());
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!useChildren) {
            return bind(null, view, layoutId);
        }
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(null, parent.getChildAt(startChildren), layoutId);
        }
        View[] children = new View[added];
        for (int i = 0; i < added; i++) {
            children[i] = parent.getChildAt(startChildren + i);
        }
        return bind(null, children, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        ViewDataBinding bound = ViewDataBinding.getBinding(root);
        if (bound != null) {
            return (T) bound;
        }
        loadAppMapper(root.getContext());
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        if (roots.length > 0) {
            loadAppMapper(roots[0].getContext());
        }
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static void loadAppMapper(Context context) {
        if (context == null) {
            return;
        }
        String packageName = context.getPackageName();
        synchronized (loadedPackages) {
            if (packageName == null || !loadedPackages.add(packageName)) {
                return;
            }
        }
        try {
            Class<?> type = Class.forName(packageName + ".DataBinderMapperImpl");
            if (DataBinderMapper.class.isAssignableFrom(type)) {
                addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            // The app declares no data-binding layouts of its own.
        }
    }

    private static void addMapper(DataBinderMapper mapper) {
        synchronized (mapperClasses) {
            if (!mapperClasses.add(mapper.getClass())) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }
}
