/*
 * Dagger factory that builds a new FrameHomeModel on each get from the ServiceProvider2 supplied
 * by the injected provider; the static provide method builds one directly from a given instance.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import com.garmedex.frame.app.mvp.model.FrameHomeModel;

public final class FrameHomeModelProvider implements Factory<FrameHomeModel> {
    private final Provider<ServiceProvider2> modelProvider;

    public FrameHomeModelProvider(Provider<ServiceProvider2> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static FrameHomeModelProvider create(Provider<ServiceProvider2> modelProvider) {
        return new FrameHomeModelProvider(modelProvider);
    }

    public static FrameHomeModel provideFrameHomeModel(ServiceProvider2 serviceProvider) {
        return new FrameHomeModel(serviceProvider);
    }

    @Override
    public FrameHomeModel get() {
        // The provider is queried on each call, so every new model wraps whatever instance it
        // returns then.
        return provideFrameHomeModel(this.modelProvider.get());
    }
}
