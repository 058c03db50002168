package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ================================================
 * A interceptor of OkhttpClient
 * ================================================
 */
public interface ResponseInterceptor {


  /**
   * Handles a request and returns the request to use.
   *
   * @param chain   {@link Interceptor.Chain}
   * @param request {@link Request}
   */
  @NonNull
  Request interceptRequest(@NonNull Interceptor.Chain chain, @NonNull Request request);

  /**
   * Handles a response and returns the response to use.
   *
   * @param url      {@link String} Intercepted url
   * @param chain    {@link Interceptor.Chain}
   * @param response {@link Response}
   */
  @NonNull
  Response interceptResponse(@Nullable String url, @NonNull Interceptor.Chain chain,
                             @NonNull Response response);
}
