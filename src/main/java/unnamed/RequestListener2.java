/*
 * Callback contract for HTTP logging on OkHttp types: one call when a request starts, one for a
 * request error, and two response variants, one carrying the content type and body and one without
 * them.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

public interface RequestListener2 {
    void onRequest(@NonNull Request request);

    void onResponse(long elapsedMs, boolean successful, int code, @NonNull String headers, @Nullable MediaType contentType, @Nullable String body, @NonNull List<String> segments, @NonNull String message, @NonNull String url);

    void onResponseHeaders(long elapsedMs, boolean successful, int code, @NonNull String headers, @NonNull List<String> segments, @NonNull String message, @NonNull String url);

    void onRequestError(@NonNull Request request, @NonNull String message);
}
