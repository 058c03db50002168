package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The common sdk's hook on every request and response; it lets both pass as they are.
 */
public class GlobalHttpHandler implements ResponseInterceptor {

    @NonNull
    @Override
    public Request interceptRequest(@NonNull Interceptor.Chain chain, @NonNull Request request) {
        return request;
    }

    @NonNull
    @Override
    public Response interceptResponse(@Nullable String url, @NonNull Interceptor.Chain chain, @NonNull Response response) {
        return response;
    }
}
