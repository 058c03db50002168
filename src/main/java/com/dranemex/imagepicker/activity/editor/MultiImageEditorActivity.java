/*
 * Hosts the editor picker fragment in a plain container, passes this screen's intent extras on as
 * the fragment's arguments, and turns the fragment's completion into this screen's result.
 */
package com.dranemex.imagepicker.activity.editor;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dranemex.imagepicker.R;

/**
 * Screen of the editor picker that ImagePicker's pick opens; the picked items return as the
 * "pickerResult" extra with result code 1433.
 */
public class MultiImageEditorActivity extends FragmentActivity {
    public static final String KEY_CONFIG = "EditorSelectConfig_Editor";
    public static final String KEY_PRESENTER = "IPickerPresenter_Editor";
    public static final int RESULT_PICKED = 1433;

    private MultiImageEditorFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_fragment_wrapper);
        fragment = new MultiImageEditorFragment();
        // The caller's extras, such as the config and presenter keys above, become the fragment's
        // arguments.
        fragment.setArguments(getIntent().getExtras());
        fragment.setOnImagePickCompleteListener(items -> {
            // The picked list travels as a Serializable extra.
            setResult(RESULT_PICKED, new Intent().putExtra("pickerResult", items));
            finish();
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // The fragment decides first; a false answer, or no fragment yet, falls back to the
        // default back handling, which finishes the screen.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
