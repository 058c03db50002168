/*
 * Dagger component, scoped to one activity, that builds the reward-ad presenter from AppComponent
 * services, AdRewardModule and a view handed to its builder, then injects
 * RewardOrFullVideoAdActivity.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

import unnamed.AppComponent;
import unnamed.AdRewardModule;
import unnamed.AdRewardViewContract;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AdRewardModule.class)
public interface AdRewardComponent {

    void inject(RewardOrFullVideoAdActivity activity);

    /**
     * Both view and appComponent must be supplied before build, and the view is bound as an
     * instance rather than constructed.
     */
    @Component.Builder
    interface ComponentBuilder {

        @BindsInstance
        ComponentBuilder view(AdRewardViewContract view);

        ComponentBuilder appComponent(AppComponent appComponent);

        AdRewardComponent build();
    }
}
