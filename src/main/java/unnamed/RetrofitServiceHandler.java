/*
 * Serves as the InvocationHandler behind a dynamic proxy for a Retrofit service interface. Every
 * proxied call is forwarded to the Retrofit-generated implementation, which is built when first
 * needed, and calls returning RxJava Observable or Single are wrapped so that forwarding waits
 * until subscription.
 */
package unnamed;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class RetrofitServiceHandler implements InvocationHandler {
  private Retrofit retrofit;
  private Class<?> serviceClass;
  private Object service;

  public RetrofitServiceHandler(Retrofit retrofit, Class<?> serviceClass) {
    this.retrofit = retrofit;
    this.serviceClass = serviceClass;
  }

  // Creates the Retrofit service lazily on first use
  private Object getService() {
    if (service == null) {
      service = retrofit.create(serviceClass);
    }
    return service;
  }

  @Override
  public Object invoke(Object proxy, final Method method, @Nullable final Object[] args)
      throws Throwable {
    // Only the exact Observable or Single return types are deferred; every other return type is
    // invoked at once.
    if (method.getReturnType() == Observable.class) {
      // defer runs the real method, including any first-time service creation, anew for each
      // subscriber.
      return Observable.defer(new Callable<ObservableSource<?>>() {
        @Override
        public ObservableSource<?> call() throws Exception {
          return invokeObservable(method, args);
        }
      });
    } else if (method.getReturnType() == Single.class) {
      return Single.defer(new Callable<SingleSource<?>>() {
        @Override
        public SingleSource<?> call() throws Exception {
          return invokeSingle(method, args);
        }
      });
    }

    // Method.invoke accepts the null args array that a proxy passes for no-argument methods.
    return method.invoke(getService(), args);
  }

  private ObservableSource invokeObservable(final Method method, final Object[] args)
      throws Exception {
    return (Observable) method.invoke(getService(), args);
  }

  private SingleSource invokeSingle(final Method method, final Object[] args) throws Exception {
    return (Single) method.invoke(getService(), args);
  }
}
