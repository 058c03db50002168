/*
 * Looks up service instances by class and exposes a Context. obtainRetrofitService and
 * obtainService both forward to getService, so an implementation supplies only getService and
 * getContext. ServiceCreator.createService, given a Retrofit and a class, may return null.
 */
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
     * Same as getService; callers use all three names.
     */
    @NonNull
    default <T> T obtainRetrofitService(@NonNull Class<T> cls) {
        return getService(cls);
    }

    @NonNull
    default <T> T obtainService(@NonNull Class<T> cls) {
        return getService(cls);
    }

    interface ServiceCreator {
        @Nullable
        <T> T createService(Retrofit retrofit, Class<T> cls);
    }
}
