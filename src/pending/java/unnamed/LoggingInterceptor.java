/*
 * Interceptor that records the request on the shared client's tracker and starts the tracker
 * before executing the call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public class LoggingInterceptor implements RequestInterceptor {
    @Override
    @NonNull
    public HttpResponse.Result intercept(InterceptorChain chain) throws IOException {
        HttpClientManager.getInstance().getTracker().setRequest(chain.request());
        HttpClientManager.getInstance().getTracker().start();
        return chain.call().execute();
    }
}
