/*
 * Dagger-style factory that builds a PdfOcrMainFragmentPresenter. get() constructs it from the
 * model and view providers, then sets the error handler, AppManager and Application through
 * PdfOcrMainFragmentPresenterInjector. The providers are stored and queried only inside get(), so
 * every call yields a new presenter, while the providers decide whether the values they supply are
 * shared.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

import android.app.Application;

import com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenter;
import com.dranemex.module.docmanager.mvp.presenter.PdfOcrMainFragmentPresenterInjector;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 创建 PdfOcrMainFragmentPresenter 并注入其依赖。
 */
public final class PdfOcrPresenterFactory implements Factory<PdfOcrMainFragmentPresenter> {
    private final Provider<PdfOcrMainModel> repository;
    private final Provider<DocumentListView> helper;
    private final Provider<RxErrorHandler> errorHandler;
    private final Provider<AppManager> cache;
    private final Provider<Application> application;

    public PdfOcrPresenterFactory(Provider<PdfOcrMainModel> repository, Provider<DocumentListView> helper, Provider<RxErrorHandler> errorHandler,
                                  Provider<AppManager> cache, Provider<Application> application) {
        this.repository = repository;
        this.helper = helper;
        this.errorHandler = errorHandler;
        this.cache = cache;
        this.application = application;
    }

    @Override
    public PdfOcrMainFragmentPresenter get() {
        // Constructor arguments come first and the three injected members are set afterwards, so
        // the presenter's constructor cannot rely on them.
        PdfOcrMainFragmentPresenter presenter = createPresenter(repository.get(), helper.get());
        PdfOcrMainFragmentPresenterInjector.injectErrorHandler(presenter, errorHandler.get());
        PdfOcrMainFragmentPresenterInjector.injectAppManager(presenter, cache.get());
        PdfOcrMainFragmentPresenterInjector.injectApplication(presenter, application.get());
        return presenter;
    }


    /**
     * Static entry point equivalent to calling the constructor.
     */
    public static PdfOcrPresenterFactory create(Provider<PdfOcrMainModel> repository, Provider<DocumentListView> helper, Provider<RxErrorHandler> errorHandler,
                                                Provider<AppManager> cache, Provider<Application> application) {
        return new PdfOcrPresenterFactory(repository, helper, errorHandler, cache, application);
    }

    /**
     * Builds the presenter from its constructor arguments only; callers using this directly get
     * none of the member injection that get() adds.
     */
    public static PdfOcrMainFragmentPresenter createPresenter(PdfOcrMainModel model, DocumentListView helper) {
        return new PdfOcrMainFragmentPresenter(model, helper);
    }

}
