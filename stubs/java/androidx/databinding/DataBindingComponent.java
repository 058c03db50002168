// Stand-in for the DataBindingComponent interface that the data-binding compiler writes for an app.
package androidx.databinding;

/** Carries the instance binding adapters of an app; this app has none. */
public interface DataBindingComponent {
}
