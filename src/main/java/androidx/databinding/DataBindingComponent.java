package androidx.databinding;

/**
 * The binding component that the data binding compiler normally generates; no binding adapter
 * of this app needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
