/*
 * Builds the settings screen from frame_fragment_setting. onCreateView sets the toolbar title,
 * shows or hides the back arrow from the show_back argument, and registers the fragment as click
 * listener for five rows. onClick sends the permissions row to FramePermissionsSettingActivity.
 * The other four rows go through openWeb to SimpleWebActivity, each with a URL string resource and
 * a title string resource.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

/**
 * The settings: the permission and personalised-ads page, and the pages of the personal data the
 * app collects, of the data shared with third parties, of the agreement and of the privacy policy.
 * With showBack, the toolbar's back arrow closes the hosting page.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
    private static final String SHOW_BACK = "show_back";

    /**
     * Passing the flag through arguments rather than a field keeps it when the system recreates
     * the fragment, since arguments are restored with it.
     */
    public static SettingFragment newInstance(boolean showBack) {
        SettingFragment fragment = new SettingFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(SHOW_BACK, showBack);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_fragment_setting, container, false);
        ((TextView) view.findViewById(R.id.public_toolbar_title)).setText(R.string.frame_setting_setting);
        View back = view.findViewById(R.id.public_toolbar_back);
        // A fragment made without newInstance has no arguments, so it falls back to a hidden back
        // arrow.
        boolean showBack = getArguments() != null && getArguments().getBoolean(SHOW_BACK);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        // The listener is set even when the arrow is hidden. A gone view gets no taps, so it fires
        // only with showBack.
        back.setOnClickListener(v -> requireActivity().finish());
        for (int id : new int[]{R.id.frame_setting_permissions, R.id.frame_setting_personal_information,
                R.id.frame_setting_other, R.id.frame_setting_agreement, R.id.frame_setting_privacy}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Ids not in the chain are ignored. A row added to the layout does nothing until it gets a
        // branch here and a place in the loop above.
        int id = view.getId();
        if (id == R.id.frame_setting_permissions) {
            startActivity(new Intent(getActivity(), FramePermissionsSettingActivity.class));
        } else if (id == R.id.frame_setting_personal_information) {
            openWeb(R.string.personal_info_display_list_url, R.string.frame_setting_personal_information);
        } else if (id == R.id.frame_setting_other) {
            openWeb(R.string.other_info_share_list_url, R.string.frame_setting_other);
        } else if (id == R.id.frame_setting_agreement) {
            openWeb(R.string.app_user_agreement_url, R.string.frame_about_agreement);
        } else if (id == R.id.frame_setting_privacy) {
            openWeb(R.string.user_privacy_policy_default_url, R.string.frame_my_privacy_policy);
        }
    }

    /**
     * Both arguments are string resource ids resolved to text here, so the web page receives the
     * URL and title as strings under the keys webView and title.
     */
    private void openWeb(int url, int title) {
        Intent intent = new Intent(getActivity(), SimpleWebActivity.class);
        intent.putExtra("webView", getString(url));
        intent.putExtra("title", getString(title));
        startActivity(intent);
    }
}
