// Stand-in for the androidx.databinding runtime (databinding-runtime / databinding-adapters), which no
// registry reached here serves; databinding-common (Observable, Bindable, CallbackRegistry) is the real one.
// The component that generated bindings hand on to binding adapters; the app declares no adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
