/*
 * Dagger component in activity scope that injects FrameChangeIconActivity from ChangeIconModule
 * plus the bindings AppComponent exposes. Before build, its builder must receive the ActivityHost
 * view, which is bound as an instance, and the AppComponent.
 */
package unnamed;

import com.jess.arms.di.scope.ActivityScope;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChangeIconModule.class,dependencies = AppComponent.class)
public interface FrameChangeIconComponent {
    void inject(FrameChangeIconActivity activity);

    @Component.Builder
    interface Builder{
        @BindsInstance
        FrameChangeIconComponent.Builder setView(ActivityHost view);

        FrameChangeIconComponent.Builder setAppComponent(AppComponent appComponent);

        FrameChangeIconComponent build();
    }
}
