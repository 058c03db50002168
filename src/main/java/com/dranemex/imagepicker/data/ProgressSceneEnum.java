package com.dranemex.imagepicker.data;

/**
 * What a progress dialog of the presenter waits for.
 */
public enum ProgressSceneEnum {
    loadMediaItem,
    crop
}
