// Stand-in for butterknife.ButterKnife. The served butterknife-runtime 10.2.3 AAR holds the class for the
// *_ViewBinding binders, the served 7.0.1 jar the one for the *$$ViewBinder binders; both name
// butterknife.ButterKnife, so this one class (compiled over the AAR's copy in target/classes) serves both
// kinds of generated binders in the sources. The AAR's Unbinder and internal classes are used as they are.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ButterKnife {
  private ButterKnife() {
  }

  /** A generated *$$ViewBinder: fills the target's views from the source, and clears them again. */
  public interface ViewBinder<T> {
    void bind(Finder finder, T target, Object source);

    void unbind(T target);
  }

  /** Finds the views that a *$$ViewBinder asks for in its source (the bound view). */
  public static final class Finder {
    private Finder() {
    }

    public View findRequiredView(Object source, int id, String who) {
      View view = ((View) source).findViewById(id);
      if (view == null) {
        throw new IllegalStateException("Required view '" + entryName((View) source, id) + "' with ID " + id
            + " for " + who + " was not found.");
      }
      return view;
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      return (T) view;
    }

    private static String entryName(View view, int id) {
      try {
        return view.getResources().getResourceEntryName(id);
      } catch (Resources.NotFoundException e) {
        return String.valueOf(id);
      }
    }
  }

  private static final Finder FINDER = new Finder();
  /** Per bound class: its *_ViewBinding constructor (Constructor), its *$$ViewBinder (ViewBinder), or NONE. */
  private static final Map<Class<?>, Object> BINDERS = new LinkedHashMap<>();
  private static final Object NONE = new Object();

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(View target) {
    return bind(target, target);
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, Activity source) {
    return bind(target, source.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, Dialog source) {
    return bind(target, source.getWindow().getDecorView());
  }

  @SuppressWarnings("unchecked")
  public static Unbinder bind(final Object target, View source) {
    Object binder = binderFor(target.getClass());
    if (binder instanceof Constructor) {
      try {
        return ((Constructor<? extends Unbinder>) binder).newInstance(target, source);
      } catch (IllegalAccessException | InstantiationException e) {
        throw new RuntimeException("Unable to invoke " + binder, e);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
          throw (Error) cause;
        }
        throw new RuntimeException("Unable to create binding instance.", cause);
      }
    }
    if (binder instanceof ViewBinder) {
      final ViewBinder<Object> viewBinder = (ViewBinder<Object>) binder;
      viewBinder.bind(FINDER, target, source);
      return () -> viewBinder.unbind(target);
    }
    return Unbinder.EMPTY;
  }

  /** Clears what the target's *$$ViewBinder bound. */
  @SuppressWarnings("unchecked")
  public static void unbind(Object target) {
    Object binder = binderFor(target.getClass());
    if (binder instanceof ViewBinder) {
      ((ViewBinder<Object>) binder).unbind(target);
    }
  }

  /** The binder of the class or of its nearest superclass that has one: *_ViewBinding first, then *$$ViewBinder. */
  private static synchronized Object binderFor(Class<?> cls) {
    Object binder = BINDERS.get(cls);
    if (binder != null) {
      return binder;
    }
    String name = cls.getName();
    if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
      return NONE;
    }
    ClassLoader loader = cls.getClassLoader();
    try {
      binder = loader.loadClass(name + "_ViewBinding").getConstructor(cls, View.class);
    } catch (ClassNotFoundException e) {
      try {
        binder = loader.loadClass(name + "$$ViewBinder").getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException e2) {
        binder = cls.getSuperclass() == null ? NONE : binderFor(cls.getSuperclass());
      } catch (ReflectiveOperationException e2) {
        throw new RuntimeException("Unable to create " + name + "$$ViewBinder", e2);
      }
    } catch (NoSuchMethodException e) {
      throw new RuntimeException("Unable to find binding constructor for " + name, e);
    }
    BINDERS.put(cls, binder);
    return binder;
  }
}
