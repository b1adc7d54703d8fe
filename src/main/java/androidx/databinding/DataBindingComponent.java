package androidx.databinding;

/**
 * The component that the data-binding compiler would generate: it collects the instance binding adapters
 * of the project. The project has none, so it is empty.
 */
public interface DataBindingComponent {
}
