package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.Retrofit;

public interface ServiceProvider2 {
    @NonNull
    <T> T getService(@NonNull Class<T> cls);

    @NonNull
    Context getContext();

    /**
     * Implementations may return null, so callers must check the result before use.
     */
    interface ServiceCreator {
        @Nullable
        <T> T createService(Retrofit retrofit, Class<T> cls);
    }
}
