/*
 * Names a set of animation styles, each tied to an animator class, and builds a fresh animator
 * instance by reflection whenever getAnimator is called.
 */
package com.cyranor.animator;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;

import unnamed.BaseAnimator;
import unnamed.JumpMoveAnimator;
import unnamed.PulseAnimator;
import unnamed.RotationAnimator;
import unnamed.RubberBandAnimator;
import unnamed.ShakeAnimator;
import unnamed.SwingAnimator;
import unnamed.WobbleAnimator;

public enum Techniques {

    Pulse(PulseAnimator.class),

    Swing(SwingAnimator.class),

    Wobble(WobbleAnimator.class),

    Shake(ShakeAnimator.class),

    RubberBand(RubberBandAnimator.class),

    JumpMove(JumpMoveAnimator.class),

    Rotation(RotationAnimator.class);

    /**
     * A raw Class; getAnimator requires it to be a BaseAnimator subclass with an accessible
     * no-argument constructor.
     */
    private Class animatorClazz;

    private Techniques(Class clazz) {
        animatorClazz = clazz;
    }

    public BaseAnimator getAnimator() {
        BaseAnimator animator = null;
        try {
            // Class.newInstance runs the no-argument constructor on every call, so callers never
            // share an instance.
            animator = (BaseAnimator) animatorClazz.newInstance();
        } catch (Exception e) {
            // On failure the error is reported and null is returned, so callers must handle a null
            // animator.
            SafeThrowException.send("Can not init animatorClazz instance");
        }
        return animator;
    }
}
