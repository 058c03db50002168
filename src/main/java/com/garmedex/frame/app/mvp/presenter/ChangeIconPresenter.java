/*
 * Builds the list of twelve selectable launcher icons and updates which one is marked selected as
 * the user taps. initListener must be called first: it fills the injected list mList and then
 * registers a click handler on the injected adapter. The handler rewrites the selected flags in
 * mList and refreshes the adapter. Both the initial build and each tap report the chosen index to
 * the host view through setSelectedIconIndex. Because mList is only appended to, a second call to
 * initListener would add another twelve entries.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import unnamed.AppManager;
import unnamed.IChangeIconModel;
import unnamed.ActivityHost;

@ActivityScope
public class ChangeIconPresenter extends BasePresenter<IChangeIconModel, ActivityHost> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    /**
     * Adapter that initListener registers the click handler on; notifyDataSetChanged runs on it
     * after every tap.
     */
    @Inject
    ChangeIconAdapter mAdapter;
    /**
     * Injected list that buildIconList appends the twelve beans to and that the click handler
     * edits in place.
     */
    @Inject
    List<ChangeIconBean> mList;

    @Inject
    public ChangeIconPresenter(IChangeIconModel model, ActivityHost rootView) {
        super(model, rootView);
    }

    /**
     * Builds the list before the listener exists, so the first tap always sees all twelve entries.
     */
    public void initListener() {
        buildIconList();
        mAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int viewType, @NonNull Object data, int position) {
                // A position past the end leaves the selection unchanged, but setSelectedIconIndex and
                // the refresh still run with that position.
                if (mList != null && mList.size() > position) {
                    // Clears every other entry so only the tapped bean stays selected; for
                    // example, tapping position 3 leaves only index 3 true.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelected(true);
                        } else {
                            mList.get(i).setSelected(false);
                        }
                    }
                }
                mRootView.setSelectedIconIndex(position);
                // A full refresh redraws both the newly selected row and the previously selected
                // row.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void buildIconList() {
        // An empty or null result means no alias choice is stored, which leads to the default
        // branch below.
        String current_alias = PrefsUtil.getInstance().getString("current_alias_key");
        // Index i is also the bean's position, and each branch gives one fixed drawable, title and
        // alias set; for example, i = 2 yields the notepad drawable, its title and
        // ".notepadAlias".
        for (int i = 0; i < 12; i++) {
            ChangeIconBean bean = new ChangeIconBean();
            bean.setPosition(i);
            if (i == 0) {
                bean.setDrawable(R.drawable.app_logo);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_app_name));
                bean.setAlias(".defaultAlias");
            } else if (i == 1) {
                bean.setDrawable(R.drawable.frame_calculator_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calculator));
                bean.setAlias(".calculatorAlias");
            } else if (i == 2) {
                bean.setDrawable(R.drawable.frame_notepad_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_notepad));
                bean.setAlias(".notepadAlias");
            } else if (i == 3) {
                bean.setDrawable(R.drawable.frame_compass_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_compass));
                bean.setAlias(".compassAlias");
            } else if (i == 4) {
                bean.setDrawable(R.drawable.frame_weather_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_weather));
                bean.setAlias(".weatherAlias");
            } else if (i == 5) {
                bean.setDrawable(R.drawable.frame_calendar_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_calendar));
                bean.setAlias(".calendarAlias");
            } else if (i == 6) {
                bean.setDrawable(R.drawable.frame_pdfreading_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_PDFreading));
                bean.setAlias(".PDFreadingAlias");
            } else if (i == 7) {
                bean.setDrawable(R.drawable.frame_headlines_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_headlines));
                bean.setAlias(".headlinesAlias");
            } else if (i == 8) {
                bean.setDrawable(R.drawable.frame_map_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_map));
                bean.setAlias(".mapAlias");
            } else if (i == 9) {
                bean.setDrawable(R.drawable.frame_video_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_video));
                bean.setAlias(".videoAlias");
            } else if (i == 10) {
                bean.setDrawable(R.drawable.frame_robot_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_robot));
                bean.setAlias(".robotAlias");
            } else if (i == 11) {
                bean.setDrawable(R.drawable.frame_music_icon);
                bean.setTitle(mRootView.getActivity().getResources().getString(R.string.public_name_music));
                bean.setAlias(".musicAlias");
            }
            // With a stored alias, only the bean whose alias equals it is selected and its index
            // reported; if no alias matches, no entry starts selected.
            if (!TextUtils.isEmpty(current_alias)) {
                if (bean.getAlias().equals(current_alias)) {
                    bean.setSelected(true);
                    mRootView.setSelectedIconIndex(i);
                }
            } else {
                // With no stored alias, entry 0 (the app_logo icon) is selected, but
                // setSelectedIconIndex is not called in this case.
                if (bean.getPosition() == 0) {
                    bean.setSelected(true);
                }
            }

            // Order in mList follows i from 0 to 11 only if the injected list starts empty.
            mList.add(bean);
        }
    }

}
