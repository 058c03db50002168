package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import unnamed.Logger2;

/**
 * Sets the drawable again on every layout change of the view this listener is attached to.
 */
class ImmersionBar$5 implements View.OnLayoutChangeListener {
	final /* synthetic */ Activity val$activity;
	final /* synthetic */ Drawable val$drawable;

	ImmersionBar$5(Activity activity, Drawable drawable) {
		this.val$activity = activity;
		this.val$drawable = drawable;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Looks up the platform view id by name in the "android" package, on every layout pass.
		int id = this.val$activity.getResources().getIdentifier("statusBarBackground", "id", "android");
		View view = this.val$activity.getWindow().findViewById(id);
		Logger2.tag(Logger.acan).log("ImmersionBar  onLayoutChange  setBackgroundDrawable : ");
		view.setBackgroundDrawable(this.val$drawable);
	}
}
