package androidx.databinding;

// Generated per app by the data-binding compiler, which does not run here; the app's binding
// adapters are all static, so the component declares nothing.
public interface DataBindingComponent {
}
