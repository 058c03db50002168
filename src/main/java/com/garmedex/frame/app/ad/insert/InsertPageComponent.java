/*
 * Declares the activity-scoped Dagger component that injects InsertPageActivity. It is built from
 * the app-wide AppComponent plus the page's contract view, which is bound when the component is
 * built.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

import unnamed.AppComponent;
import unnamed.InsertPageContractView;
import unnamed.InsertPageModule;

@ActivityScope
@Component(modules = InsertPageModule.class, dependencies = AppComponent.class)
public interface InsertPageComponent {
    void inject(InsertPageActivity activity);

    @Component.Builder
    interface InsertPageComponentBuilder {
        /**
         * This bound view is what the presenter receives as its root view.
         */
        @BindsInstance
        InsertPageComponentBuilder view(InsertPageContractView view);

        InsertPageComponentBuilder appComponent(AppComponent appComponent);

        InsertPageComponent build();
    }
}
