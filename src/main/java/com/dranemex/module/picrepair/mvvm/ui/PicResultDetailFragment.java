/*
 * Shows finished repair results as a two-column grid of image entries and swaps a container
 * between loading, empty and content views. initData reads the tab type from the arguments, passes
 * its status code to the view model and asks it to fetch entries. The view model's entries flow is
 * collected into showImageEntries. Tapping an entry opens the result viewer with the entry's image
 * paths.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.bean.FeatureType;
import com.dranemex.module.picrepair.database.ImageEntry;
import com.dranemex.module.picrepair.databinding.AlbumDetailFragmentBinding;
import com.dranemex.module.picrepair.databinding.AlbumEmptyFragmentBinding;
import com.dranemex.module.picrepair.databinding.AlbumResultDataFragmentBinding;
import com.dranemex.module.picrepair.databinding.LoadingDataViewBinding;
import com.dranemex.module.picrepair.item_decoration.AlbumItemDecoration;
import com.dranemex.module.picrepair.mvvm.adapter.PicProcessDetailAdapter;
import com.dranemex.module.picrepair.mvvm.adapter.PicResultDetailAdapter;
import com.dranemex.module.picrepair.mvvm.model.PicResultViewModel;
import com.dranemex.module.picrepair.util.CoroutineHelperKt;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;

import java.util.List;

import kotlin.Unit;

import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.PicResultClickListener;
import unnamed.RouterManager;

/**
 * Acts as the click listener the result adapter is built with, so a tapped entry arrives in
 * onCompletedItemClick.
 */
public class PicResultDetailFragment extends BaseFragment<AlbumDetailFragmentBinding, PicResultViewModel> implements PicResultClickListener {

    private AlbumResultDataFragmentBinding dataBinding;
    private LoadingDataViewBinding loadingBinding;
    private AlbumEmptyFragmentBinding emptyBinding;
    private PicResultDetailAdapter resultAdapter;
    private PicProcessDetailAdapter progressAdapter;
    private FeatureType featureType;
    private VipTypeList vipTypeList;
    /**
     * Set after the first non-empty list and never cleared, so a later empty list leaves the
     * content view on screen.
     */
    private boolean hasData = false;
    private int statusCode;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Maps the tab to the status code for the view model: PROCESSING gives 1, COMPLETED 2,
     * EXCEPTION 3, and anything else is logged and gives -1.
     */
    private int mapFeatureTypeToCode(FeatureType featureType) {
        switch (featureType) {
            case PROCESSING:
                return 1;
            case COMPLETED:
                return 2;
            case EXCEPTION:
                return 3;
            default:
                LogUtils.e("Unsupported FeatureType: " + featureType);
                return -1;
        }
    }

    /**
     * Entries replace the adapter's items only on the COMPLETED tab, the tab that
     * setupRecyclerView gives resultAdapter; other tabs only switch to the content view.
     */
    private void showImageEntries(List<ImageEntry> entries) {
        if (entries != null && !entries.isEmpty()) {
            hasData = true;
            showContentView();
            if (featureType == FeatureType.COMPLETED) {
                resultAdapter.replaceItems(entries);
            }
        } else {
            if (!hasData) {
                showEmptyView();
            }
        }
    }

    /**
     * Bridges the flow callback, typed as a Kotlin function returning Unit, to showImageEntries.
     */
    private Unit onResultListChanged(List<ImageEntry> result) {
        LogUtils.i("handleRepairTaskDataList--change---" + result.size());
        showImageEntries(result);
        return null;
    }

    private void updateLoadState(PicResultViewModel.LoadStatus state) {
        if (dataBinding == null) return;

        switch (state) {
            default:
                break;
        }
    }

    /**
     * Stores the tab type under the argument key that initData reads; initData expects these
     * arguments to be present.
     */
    public static PicResultDetailFragment newInstance(FeatureType featureType) {
        PicResultDetailFragment fragment = new PicResultDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_feature_type", featureType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the three state views once per view lifetime, unattached because the show methods
     * add them to the container, shows loading until entries arrive, and creates a fresh result
     * adapter with this fragment as click target.
     */
    private void initViews() {
        // 初始化布局
        if (loadingBinding == null) {
            loadingBinding = LoadingDataViewBinding.inflate(LayoutInflater.from(getContext()), binding.container, false);
        }
        if (dataBinding == null) {
            dataBinding = AlbumResultDataFragmentBinding.inflate(LayoutInflater.from(getContext()), binding.container, false);
        }
        if (emptyBinding == null) {
            emptyBinding = AlbumEmptyFragmentBinding.inflate(LayoutInflater.from(getContext()), binding.container, false);
        }
        RecyclerView.LayoutManager layoutManager;
        showLoadingView();
        layoutManager = new LinearLayoutManager(getContext());
        // 初始化 Adapter
        resultAdapter = new PicResultDetailAdapter(this);
        // This two-column grid is the manager handed to setupRecyclerView.
        layoutManager = new GridLayoutManager(getContext(), 2);

        dataBinding.recyclerView.addItemDecoration(new AlbumItemDecoration());

        setupRecyclerView(dataBinding.recyclerView, layoutManager);
    }

    /**
     * Picks the adapter by tab: COMPLETED shows resultAdapter, while the processing and exception
     * tabs use progressAdapter.
     */
    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
            recyclerView.setAdapter(progressAdapter);
        } else if (featureType == FeatureType.COMPLETED) {
            recyclerView.setAdapter(resultAdapter);
        }
    }


    /**
     * Each show method empties the container before adding one root, so one state view is visible
     * at a time and a root shown earlier no longer has a parent when it is added again.
     */
    private void showContentView() {
        binding.container.removeAllViews();
        binding.container.addView(dataBinding.getRoot());
    }

    private void showEmptyView() {
        binding.container.removeAllViews();
        binding.container.addView(emptyBinding.getRoot());
    }

    private void showLoadingView() {
        binding.container.removeAllViews();
        binding.container.addView(loadingBinding.getRoot());
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.getLogger(Logger.zhp).debug("initContentView()------");
        return R.layout.album_detail_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        Logger2.getLogger(Logger.zhp).debug("initViewObservable()------");

        // Entries from the view model's flow are collected with this fragment as owner and passed
        // on to onResultListChanged.
        CoroutineHelperKt.collectFlow(this, viewModel.getImageEntries(), this::onResultListChanged);

        viewModel.getLoadStatus().observe(this, this::updateLoadState);
    }


    /**
     * Injection and the arguments set generalSwitchService and featureType before initViews reads
     * the tab. The status code reaches the view model before fetchImageEntries. initViews runs
     * first, so the loading view is up while entries are fetched.
     */
    @Override
    public void initData() {
        Logger2.getLogger(Logger.zhp).debug("initData()------");
        EventBusManager.getInstance().register(this);
        RouterManager.getInstance().inject(this);

        featureType = (FeatureType) getArguments().getSerializable("arg_feature_type");
        statusCode = mapFeatureTypeToCode(featureType);
        viewModel.setRepairTaskStatus(statusCode);

        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
        initViews();
        viewModel.fetchImageEntries();
        super.initData();
    }

    @Override
    public void lazyLoad() {
        Logger2.getLogger(Logger.zhp).debug("lazyLoad()------");
    }

    @Override
    public void stopLoad() {
        Logger2.getLogger(Logger.zhp).debug("stopLoad()------");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the bus registered in initData, together with the view.
        EventBusManager.getInstance().unregister(this);
        // Cleared with the view so that updateLoadState ignores late status updates. On view
        // recreation, initViews inflates new bindings.
        dataBinding = null;
        loadingBinding = null;
        emptyBinding = null;
    }

    /**
     * Opens the result viewer with the entry's original path under both the original and file-name
     * keys and its enhanced path under its own key.
     */
    @Override
    public void onCompletedItemClick(@NonNull ImageEntry entry) {
        Logger2.getLogger(Logger.zhp).info("onCompletedItemClickListenerClick  click   : ");
        RouterManager.getInstance().build("/pricepair/ShowPicResultActivity").withString("KEY_IMAGE_ENTRY_ORIG", entry.getOrigPath()).withString("KEY_IMAGE_ENTRY_FILENAME", entry.getOrigPath()).withString("KEY_IMAGE_ENTRY_ENHANCED", entry.getEnhancedPath()).navigation(getActivity());
    }

}
