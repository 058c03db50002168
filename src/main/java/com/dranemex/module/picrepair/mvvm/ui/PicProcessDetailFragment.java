/*
 * Shows one tab of repair tasks, chosen by the FeatureType given to newInstance, and swaps a
 * container between loading, empty and list views as the view model's task flow emits. Each
 * emitted list is filtered by task status against the tab, and only the processing and exception
 * tabs get a list adapter. Adapter callbacks start two flows. Paying for VIP leads to a bus event
 * that makes the view model look the stored task up again. Watching a reward video leads to a bus
 * event that spends one stored reward credit and requests acceleration. Paging comes from the
 * load-more footer, driven by the view model's load status.
 */
package com.dranemex.module.picrepair.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.picrepair.R;
import com.dranemex.module.picrepair.bean.FeatureType;
import com.dranemex.module.picrepair.bean.RepairTaskData;
import com.dranemex.module.picrepair.bean.RepairTaskStatusCodeEnum;
import com.dranemex.module.picrepair.databinding.AlbumDataFragmentBinding;
import com.dranemex.module.picrepair.databinding.AlbumDetailFragmentBinding;
import com.dranemex.module.picrepair.databinding.AlbumEmptyFragmentBinding;
import com.dranemex.module.picrepair.databinding.LoadingDataViewBinding;
import com.dranemex.module.picrepair.item_decoration.LinearItemDecoration;
import com.dranemex.module.picrepair.mvvm.adapter.PicProcessDetailAdapter;
import com.dranemex.module.picrepair.mvvm.model.PicProcessViewModel;
import com.dranemex.module.picrepair.util.CoroutineHelperKt;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.EventMessage;
import unnamed.GeneralSwitchService;
import unnamed.Logger2;
import unnamed.PrefKeys;
import unnamed.RepairTaskListener;
import unnamed.RepairVipSuccessEvent;
import unnamed.RouterManager;

/**
 * Acts as the RepairTaskListener that the adapter is built with, so adapter clicks land in the
 * onRepair callbacks below.
 */
public class PicProcessDetailFragment extends BaseFragment<AlbumDetailFragmentBinding, PicProcessViewModel> implements RepairTaskListener {

    private AlbumDataFragmentBinding dataBinding;
    private LoadingDataViewBinding loadingBinding;
    private AlbumEmptyFragmentBinding emptyBinding;
    private PicProcessDetailAdapter adapter;
    private FeatureType featureType;

    /**
     * Task from the latest onRepairStarted or onRepairCompleted call; the VIP and reward events
     * act on it and do nothing while it is null.
     */
    private RepairTaskData repairTask;
    private VipTypeList vipTypeList;
    /**
     * Set once any filtered list is non-empty and never reset, so a later empty or fully
     * filtered-out list keeps the content view instead of switching to the empty view.
     */
    private boolean hasData = false;

    private int statusCode;
    /**
     * Fallback accelerate duration; getAccelerateMinutes overwrites it with the service's value
     * whenever the service is present, and the last value read stays cached.
     */
    private int accelerateMinutes = 5;
    /**
     * Filled by RouterManager.inject in initData and may stay null; getAccelerateMinutes and
     * isAccelerateEnabled check for that.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;


    /**
     * Sends the stored task's id and the current accelerate minutes to the view model; the outcome
     * comes back through getAccelerateSuccess and is shown as a toast.
     */
    private void accelerateRepairTask() {

        if (null != repairTask) {
            long repairTaskId = repairTask.getId();
            LogUtils.i("repairTaskId---" + repairTaskId);
            viewModel.accelerateRepair(getAccelerateMinutes(), repairTaskId);
        }
    }

    /**
     * Spends one stored reward credit per accelerate request: with a count of 3 the pref becomes 2
     * and one request is sent, while with a count of 0 or no stored task nothing is changed or
     * sent.
     */
    private void onVideoAdRewarded() {

        int currentRewardCount = PrefsUtil.getInstance().getInt(PrefKeys.REWARD_TIME_KEY, 0);
        if (currentRewardCount > 0 && repairTask != null) {
            Logger2.getLogger(Logger.acan).info("SubmitStatusActivity  decrementRewardTimePref 加速成功   : ");

            PrefsUtil.getInstance().putInt(PrefKeys.REWARD_TIME_KEY, currentRewardCount - 1);
            accelerateRepairTask();
        }

    }

    /**
     * Maps the tab to the status code handed to the view model, for example COMPLETED gives 2; any
     * other value is logged and gives -1.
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

    private int getAccelerateMinutes() {
        if (generalSwitchService != null) {
            accelerateMinutes = generalSwitchService.getAccelerate_Xmin();
        }

        return accelerateMinutes;
    }

    private void showAccelerateResult(Boolean isSuccess) {
        // 根据加速任务结果显示相应的提示
        if (isSuccess) {
            ToastUtils.showShort("加速成功");
        } else {
            ToastUtils.showShort("加速失败");
        }
    }


    /**
     * Keeps only tasks whose status code maps to a status of this tab, then shows the content view
     * if any remain. On the PROCESSING tab, a list holding one QUEUING task and one COMPLETED task
     * keeps just the QUEUING one. Only the processing and exception tabs have an adapter, so only
     * they get items pushed.
     */
    private void handleRepairTaskList(List<RepairTaskData> repairTaskDataList) {

        if (repairTaskDataList != null && !repairTaskDataList.isEmpty()) {
            List<RepairTaskData> filteredList = new ArrayList<>();
            for (RepairTaskData item : repairTaskDataList) {
                RepairTaskStatusCodeEnum statusEnum = RepairTaskStatusCodeEnum.Companion.getEnumForCode(item.getTaskStatus());
                if (matchesFeatureType(statusEnum, featureType)) {
                    filteredList.add(item);
                }
            }

            if (filteredList.isEmpty()) {
                if (!hasData) {
                    showEmptyView();
                }
            } else {
                hasData = true;
                showContentView();
                if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
                    adapter.updateItems(filteredList);
                }
            }
        } else {
            if (!hasData) {
                showEmptyView();
            }
        }
    }

    /**
     * Closes the load-more footer according to the view model's status; states without a case
     * here, such as LOADING, leave the footer running.
     */
    private void updateLoadState(PicProcessViewModel.LoadStatus state) {
        if (dataBinding == null) return;

        switch (state) {
            case SUCCESS:
                dataBinding.refreshLayout.finishLoadMore();
                break;
            case ERROR:
                dataBinding.refreshLayout.finishLoadMore(false);
                break;
            case NO_MORE_DATA:
                dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                break;
        }
    }

    /**
     * Load-more callback from the footer; when the view model reports no more pages, the footer is
     * closed at once instead of waiting for a status update.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        // 触发加载更多的操作
        LogUtils.i("setOnLoadMoreListener------");
        if (viewModel.getHasMore()) {
            requestMoreData();
        } else {
            // 没有更多数据时，结束加载并显示无更多数据
            dataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Asks for the next page only while no page load is running, so repeated load-more gestures
     * during LOADING do not start overlapping requests; updateLoadState closes the footer when the
     * status changes.
     */
    private void requestMoreData() {
        if (viewModel.getLoadStatus().getValue() != PicProcessViewModel.LoadStatus.LOADING
                && viewModel.getHasMore()) {
            viewModel.loadNextPage();
        }
    }

    /**
     * Decides tab membership: PROCESSING covers processing and queuing tasks, COMPLETED covers
     * only completed ones, and EXCEPTION covers the two examine statuses and repair result errors.
     * Any status not listed for the tab matches nothing.
     */
    private boolean matchesFeatureType(RepairTaskStatusCodeEnum statusEnum, FeatureType featureType) {
        switch (featureType) {
            case PROCESSING:
                return statusEnum == RepairTaskStatusCodeEnum.PROCESSING || statusEnum == RepairTaskStatusCodeEnum.QUEUING;
            case COMPLETED:
                return statusEnum == RepairTaskStatusCodeEnum.COMPLETED;
            case EXCEPTION:
                return statusEnum == RepairTaskStatusCodeEnum.EXAMINE_VIOLATION ||
                        statusEnum == RepairTaskStatusCodeEnum.ARTIFICIAL_EXAMINE ||
                        statusEnum == RepairTaskStatusCodeEnum.REPAIR_RESULT_ERROR;
            default:
                return false;
        }
    }

    /**
     * Opens the reward video page with the ad code and scene for this accelerate flow; the
     * fragment reacts to a reward only through the bus message handled in onVideoSuccessEvent.
     */
    private void navigateToVideoAd() {
        LogUtils.i("navigateToVideoAdActivity----");
        RouterManager.getInstance()
                .build("/frame/RewardOrFullVideoAdActivity")
                .withString("key_for_full_code", "hd_repair_accelerate_min_unlock_video_ad")
                .withString(PrefKeys.AD_SCENE_KEY, "accelerate_hd_repair_min")
                .withString("pageFromFunc", "accelerate_hd_repair_min")
                .navigation(getContext());
    }

    /**
     * Stores the tab type under the argument key that initData reads; initData expects these
     * arguments to be present.
     */
    public static PicProcessDetailFragment newInstance(FeatureType featureType) {
        PicProcessDetailFragment fragment = new PicProcessDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_feature_type", featureType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Inflates the three state views once per view lifetime without attaching them, because the
     * show methods add them to the container themselves, then shows the loading view until the
     * first task list arrives. Relies on featureType and generalSwitchService already being set by
     * initData.
     */
    private void initViews() {
        // 初始化布局
        if (loadingBinding == null) {
            loadingBinding = LoadingDataViewBinding.inflate(LayoutInflater.from(getContext()), binding.container, false);
        }
        if (dataBinding == null) {
            dataBinding = AlbumDataFragmentBinding.inflate(LayoutInflater.from(getContext()), binding.container, false);
        }
        if (emptyBinding == null) {
            emptyBinding = AlbumEmptyFragmentBinding.inflate(LayoutInflater.from(getContext()), binding.container, false);
        }

        showLoadingView();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 初始化 Adapter
        if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
            adapter = new PicProcessDetailAdapter(isAccelerateEnabled(), this, generalSwitchService);
            dataBinding.recyclerView.addItemDecoration(new LinearItemDecoration());
        }

        setupRecyclerView(dataBinding.recyclerView, layoutManager);
    }

    /**
     * Attaches the layout manager and, for tabs that have one, the adapter, and wires load-more
     * paging to onLoadMore.
     */
    private void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        if (featureType == FeatureType.PROCESSING || featureType == FeatureType.EXCEPTION) {
            recyclerView.setAdapter(adapter);
        }

        dataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        dataBinding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
    }


    /**
     * Each show method empties the container before adding one root, so exactly one state view is
     * visible and a root shown earlier no longer has a parent when it is added again.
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

        // Task lists from the view model's flow are collected with this fragment as owner and
        // passed on to handleRepairTaskList.
        CoroutineHelperKt.collectFlow(this, viewModel.getRepairTasks(), this::onRepairTaskListChanged);

        viewModel.getAccelerateSuccess().observe(this, isSuccess -> {
            showAccelerateResult(isSuccess);
        });

        viewModel.getErrorLiveData().observe(this, error -> {
            onObserveError(error);
        });

        viewModel.getLoadStatus().observe(this, this::updateLoadState);
    }


    /**
     * Order matters: injection fills generalSwitchService and the arguments give featureType
     * before initViews uses both to build the adapter.
     */
    @Override
    public void initData() {
        Logger2.getLogger(Logger.zhp).debug("initData()------");
        EventBusManager.getInstance().register(this);
        RouterManager.getInstance().inject(this);

        featureType = (FeatureType) getArguments().getSerializable("arg_feature_type");
        statusCode = mapFeatureTypeToCode(featureType);
        viewModel.updateRepairTaskStatus(statusCode);

        vipTypeList = PrefsUtil.getInstance().getObject("pic_repair_speed_min_vipTypeList", VipTypeList.class);
        initViews();
        super.initData();
    }

    /**
     * Stores the task and opens the VIP payment page with its id, cast to int for the int extra;
     * the later repair_vip_success_message event works on the stored task.
     */
    @Override
    public void onRepairStarted(@NonNull RepairTaskData repairTaskData) {
        if (repairTaskData != null) {
            this.repairTask = repairTaskData;
            int repairTaskId = (int) repairTaskData.getId();
            LogUtils.i("repairTaskId-------" + repairTaskId);
            RouterManager.getInstance()
                    .build("/vip/EasypayVipForRepairSpeedActivity")
                    .withInt("get_repairTaskId",
                            repairTaskId)
                    .navigation(getContext());
        }


    }

    /**
     * Stores the task and, unless AppUtils reports a fast repeat click, opens the reward video
     * page whose success event leads to onVideoAdRewarded.
     */
    @Override
    public void onRepairCompleted(@NonNull RepairTaskData repairTask) {
        LogUtils.i("onAccelerateButtonClick----" + generalSwitchService);
        this.repairTask = repairTask;
        if (!AppUtils.isFastClick()) {
            navigateToVideoAd();
        }
    }

    /**
     * Opens the customer service page with type 2 and ignores fast repeat clicks; the task
     * argument itself is not used.
     */
    @Override
    public void onRepairFailed(@NonNull RepairTaskData repairTask) {

        if (AppUtils.isFastClick()) {
            return;
        }
        RouterManager.getInstance().build("/vip/EasypayWxCustomServiceActivity")
                .withInt("type", 2).navigation(getActivity());
    }

    /**
     * Bridges the flow callback, typed as a Kotlin function returning Unit, to
     * handleRepairTaskList.
     */
    private Unit onRepairTaskListChanged(List<RepairTaskData> repairTasks) {
        LogUtils.i("handleRepairTaskDataList--change---" + repairTasks.size());
        handleRepairTaskList(repairTasks);
        return null;
    }

    private void onObserveError(Exception error) {
        LogUtils.i("An error occurred: " + error.getMessage());
    }

    @Override
    public void lazyLoad() {
        Logger2.getLogger(Logger.zhp).debug("lazyLoad()------");
    }

    @Override
    public void stopLoad() {
        Logger2.getLogger(Logger.zhp).debug("stopLoad()------");
    }


    /**
     * Unregisters from the bus registered in initData, so events sent after destruction no longer
     * reach this fragment.
     */
    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so that a late load status is ignored. On view recreation,
        // initViews inflates new bindings.
        dataBinding = null;
        loadingBinding = null;
        emptyBinding = null;
    }

    /**
     * Delivered on the main thread; only messages of type 12 lead to a reward credit being spent.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(EventMessage eventMessage) {
        if (eventMessage != null && eventMessage.type == 12) {
            onVideoAdRewarded();
        }
    }

    /**
     * After a VIP purchase event, asks the view model to look the stored task up again by id;
     * without a stored task the event is only logged.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "repair_vip_success_message")
    public void onVipSuccessEvent(RepairVipSuccessEvent eventMessage) {
        LogUtils.i("onVipSuccessEvent-------" + eventMessage);

        if (null != repairTask) {
            long repairTaskId = repairTask.getId();
            LogUtils.i("repairTaskId---" + repairTaskId);
            viewModel.findSingleRepairTask(repairTaskId);

        }


    }


    /**
     * Acceleration is offered only when the service was injected and its switch is on; the adapter
     * gets this value once, in initViews.
     */
    private boolean isAccelerateEnabled() {
        return generalSwitchService != null && generalSwitchService.isOpen_Accelerate_Xmin();
    }


}
