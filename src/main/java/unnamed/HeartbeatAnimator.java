/*
 * Loops a heartbeat animation on a view until stopped. startHeartbeat loads the animation once,
 * delays its start by 1000 ms, and restarts it on the same view each time it ends, as long as the
 * field still holds an animation. stopHeartbeat cancels the animation and clears the field. After
 * that, the end listener no longer restarts it, and the next start loads a fresh animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class HeartbeatAnimator {
    private Animation animation;

    public void stopHeartbeat(){
        Logger.exi("animationTag","----cancelBtnHeartbeatAnim---beatAnim-",animation);
        if (animation != null){
            animation.cancel();
            animation = null;
        }

    }

    public void startHeartbeat(View view){
        Logger.exi("animationTag","----showBtnHeartbeatAnim---beatAnim-",animation,"===view====",view);
        // A second start while the field is set does nothing, even when it is given a different
        // view.
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(CommonApplication.getContext(), com.garmedex.armscomponent.commonres.R.anim.anim_btn_heartbeat);
            animation.setStartOffset(1000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (HeartbeatAnimator.this.animation != null) {
                        view.startAnimation(HeartbeatAnimator.this.animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // With a null view the animation is created but never started, and the field stays
            // set, so later starts are skipped too.
            if (view != null) {
                view.startAnimation(animation);
            }
        }
    }
}
