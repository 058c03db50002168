/*
 * Delayed step that marks its owner's delay as elapsed and opens MainPermissionSDK23GuideActivity
 * with BOTH, CALENDAR or STORAGE, chosen from the owner's two denial flags.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import com.dranemex.permissionsdk.sdk23permission.MainPermissionSDK23GuideActivity;

import unnamed.PermissionChecker;

class PermissionDeniedGuideTask implements Runnable {

    final PermissionDeniedActivity owner;

    @Override
    public void run() {
        this.owner.delayElapsed = true;
        // Both flags give BOTH and calendar alone gives CALENDAR; storage alone, or neither flag,
        // gives STORAGE.
        if (owner.calendarDenied && owner.storageDenied) {

            MainPermissionSDK23GuideActivity.start(
                    owner, PermissionChecker.BOTH);

        } else if (owner.calendarDenied) {
            MainPermissionSDK23GuideActivity.start(
                    owner, PermissionChecker.CALENDAR);

        } else if (owner.storageDenied) {
            MainPermissionSDK23GuideActivity.start(
                    owner, PermissionChecker.STORAGE);

        } else {
            MainPermissionSDK23GuideActivity.start(
                    owner, PermissionChecker.STORAGE);
        }
    }

    PermissionDeniedGuideTask(PermissionDeniedActivity owner) {
        this.owner = owner;
    }
}
