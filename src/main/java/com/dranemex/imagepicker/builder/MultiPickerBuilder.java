/*
 * Gathers the options of a pick into one EditorSelectConfig through chained setters, each writing
 * one field and returning the builder, and then hands that config and the presenter to a picker.
 * pickWithFragment packs both into the arguments of a new MultiImagePickerFragment that the host
 * must place itself. pick puts them into an intent for MultiImageEditorActivity and starts it
 * through PickerLauncher, so the result reaches the listener. Setters must run before either
 * launch method, and since they all write the same config, a later call overrides an earlier one
 * on the same field.
 */
package com.dranemex.imagepicker.builder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dranemex.imagepicker.activity.editor.MultiImageEditorActivity;
import com.dranemex.imagepicker.activity.multi.MultiImagePickerFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.MimeType;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.helper.launcher.PickerLauncher;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Set;

import unnamed.PickerResultListener;

/**
 * Collects the select config of a pick, then shows the picker as a fragment the host places
 * (pickWithFragment) or opens the editor picker screen (pick).
 */
public class MultiPickerBuilder {
    /**
     * The host's presenter, put into the bundle or intent as a Serializable alongside the config.
     */
    private final IPickerPresenter presenter;
    /**
     * The one config that every setter writes and that both launch methods send; nothing here
     * resets it, so reusing a builder carries earlier settings into the next pick.
     */
    private final EditorSelectConfig config = new EditorSelectConfig();

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int v) {
        config.setMaxCount(v);
        return this;
    }

    /**
     * Writes the public field directly, as the other editor-only options below do, instead of
     * going through a setter of the base config.
     */
    public MultiPickerBuilder setMinCount(int v) {
        config.minCount = v;
        return this;
    }

    public MultiPickerBuilder setMaxSize(long v) {
        config.setMaxSize(v);
        return this;
    }

    public MultiPickerBuilder setMediaType(int v) {
        config.mediaType = v;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int v) {
        config.setColumnCount(v);
        return this;
    }

    public MultiPickerBuilder setPageRowCount(int v) {
        config.pageRowCount = v;
        return this;
    }

    public MultiPickerBuilder setPreviewPageRowCount(int v) {
        config.previewPageRowCount = v;
        return this;
    }

    public MultiPickerBuilder setSupportVideo(boolean v) {
        config.supportVideo = v;
        return this;
    }

    public MultiPickerBuilder setMimeTypes(Set<MimeType> v) {
        config.setMimeTypes(v);
        return this;
    }

    /**
     * The privacy mode is stored as the config's intercept type.
     */
    public MultiPickerBuilder setPrivacyMode(int v) {
        config.setInterceptType(v);
        return this;
    }

    public MultiPickerBuilder setShowType(int v) {
        config.showType = v;
        return this;
    }

    /**
     * The calling function's key is stored as the config's page key.
     */
    public MultiPickerBuilder setFromFunc(String v) {
        config.setPageKeyFrom(v);
        return this;
    }

    /**
     * The save path is stored as the config's scan path.
     */
    public MultiPickerBuilder setSavePath(String v) {
        config.setScanPath(v);
        return this;
    }

    public MultiPickerBuilder setSelectMode(int v) {
        config.setSelectMode(v);
        return this;
    }

    /**
     * showCamera and setHideCamera write the same flag, the second one inverted; showCamera(true)
     * followed by setHideCamera(true) leaves the camera off, because the last call wins.
     */
    public MultiPickerBuilder showCamera(boolean v) {
        config.setShowCamera(v);
        return this;
    }

    public MultiPickerBuilder setHideCamera(boolean v) {
        config.setShowCamera(!v);
        return this;
    }

    public MultiPickerBuilder showImage(boolean v) {
        config.showImageFlag = v;
        return this;
    }

    public MultiPickerBuilder showVideoFile(boolean v) {
        config.showVideoFile = v;
        return this;
    }

    public MultiPickerBuilder showVideoThumbnail(boolean v) {
        config.showVideoThumbnail = v;
        return this;
    }

    /**
     * Click-to-play is stored as the config's can-preview-video flag.
     */
    public MultiPickerBuilder setVideoClickPlay(boolean v) {
        config.setCanPreviewVideo(v);
        return this;
    }

    public MultiPickerBuilder showAudioFile(boolean v) {
        config.showAudioFile = v;
        return this;
    }

    public MultiPickerBuilder showRecordedVideo(boolean v) {
        config.showRecordedVideo = v;
        return this;
    }

    public MultiPickerBuilder showDocumentFile(boolean v) {
        config.showDocumentFile = v;
        return this;
    }

    public MultiPickerBuilder setTimeout(long v) {
        config.timeout = v;
        return this;
    }

    public MultiPickerBuilder setDelay(long v) {
        config.delay = v;
        return this;
    }

    public MultiPickerBuilder setFilterVoice(boolean v) {
        config.filterVoice = v;
        return this;
    }

    public MultiPickerBuilder setFilterTypes(Set<String> v) {
        config.filterTypes = v;
        return this;
    }

    public MultiPickerBuilder setShowFileTypes(Set<String> v) {
        config.showFileTypes = v;
        return this;
    }

    public MultiPickerBuilder setShowDivider(boolean v) {
        config.showDivider = v;
        return this;
    }

    public MultiPickerBuilder setHideHeader(boolean v) {
        config.hideHeader = v;
        return this;
    }

    public MultiPickerBuilder setPreviewDefaultSelected(boolean v) {
        config.previewDefaultSelected = v;
        return this;
    }

    public MultiPickerBuilder setShowEditTips(boolean v) {
        config.showEditTips = v;
        return this;
    }

    public MultiPickerBuilder setMultiEdit(boolean v) {
        config.multiEdit = v;
        return this;
    }

    /**
     * Removing the watermark is expressed through the config's vip flag, which EditorSelectConfig
     * reads back with isVip.
     */
    public MultiPickerBuilder setRemoveWatermarkEnabled(boolean v) {
        config.setVip(v);
        return this;
    }

    public MultiPickerBuilder setNextStepReplace(boolean v) {
        config.nextStepReplace = v;
        return this;
    }

    public MultiPickerBuilder setHideBackButton(boolean v) {
        config.hideBackButton = v;
        return this;
    }

    public MultiPickerBuilder setGridMode(boolean v) {
        config.gridMode = v;
        return this;
    }

    public MultiPickerBuilder setHideAfterCapture(boolean v) {
        config.hideAfterCapture = v;
        return this;
    }

    public MultiPickerBuilder setShowCameraSwitch(boolean v) {
        config.showCameraSwitch = v;
        return this;
    }

    public MultiPickerBuilder setKeepPickSource(boolean v) {
        config.keepPickSource = v;
        return this;
    }

    public MultiPickerBuilder setShowExif(boolean v) {
        config.showExif = v;
        return this;
    }

    public MultiPickerBuilder setOnlyKeepUri(boolean v) {
        config.onlyKeepUri = v;
        return this;
    }

    /**
     * The maximum goes through the base config's setter while the minimum below writes its field
     * directly, so whatever that setter does applies only to the maximum.
     */
    public MultiPickerBuilder setMaxVideoDuration(long v) {
        config.setMaxVideoDuration(v);
        return this;
    }

    public MultiPickerBuilder setMinVideoDuration(long v) {
        config.minVideoDuration = v;
        return this;
    }

    public MultiPickerBuilder setPreviewEnabled(boolean v) {
        config.setPreview(v);
        return this;
    }

    public MultiPickerBuilder setLastSelectedList(ArrayList<ImageItem> v) {
        config.setLastImageList(v);
        return this;
    }

    public MultiPickerBuilder setShieldList(ArrayList<ImageItem> v) {
        config.setShieldList(v);
        return this;
    }

    /**
     * Builds the fragment without attaching it, so the host must add it to its own layout. The
     * listener is set on this instance and is not part of the arguments.
     */
    public MultiImagePickerFragment pickWithFragment(OnImagePickCompleteListener listener) {
        MultiImagePickerFragment fragment = new MultiImagePickerFragment();
        Bundle bundle = new Bundle();
        // Config and presenter travel as Serializable arguments under the fragment's own key
        // constants.
        bundle.putSerializable(MultiImagePickerFragment.KEY_CONFIG, config);
        bundle.putSerializable(MultiImagePickerFragment.KEY_PRESENTER, presenter);
        fragment.setArguments(bundle);
        fragment.setOnImagePickCompleteListener(listener);
        return fragment;
    }

    /** The picked items come back through the listener; a cancel reaches a listener that hears failures. */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        // the safe box browse (select mode 4 on a box folder) leads with its import cell
        config.setShowImport(config.getSelectMode() == 4 && config.isSafeBox());
        Intent intent = new Intent(activity, MultiImageEditorActivity.class);
        // Both objects go in as Serializable extras under the activity's own key constants.
        intent.putExtra(MultiImageEditorActivity.KEY_CONFIG, config);
        intent.putExtra(MultiImageEditorActivity.KEY_PRESENTER, presenter);
        // PickerLauncher routes the result back through a headless fragment. If the activity is
        // not a FragmentActivity, it starts the screen without a result and the listener is never
        // called.
        PickerLauncher.of(activity).startActivityForResult(intent, PickerResultListener.of(listener));
    }
}
