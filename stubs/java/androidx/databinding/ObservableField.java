// Stand-in for androidx.databinding:databinding-runtime's ObservableField (the runtime is not served here).
package androidx.databinding;

/** Holds one value and tells its listeners (id 0) when a different value is set. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
