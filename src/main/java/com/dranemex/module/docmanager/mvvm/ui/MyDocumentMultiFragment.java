/*
 * A tabbed document page. initParam reads the page key, caller and mode from the arguments.
 * initView sets up the title bar for that mode. onViewCreated builds one LocalDocumentFragment
 * page per label through the pager adapter. The adapter's current fragment is the target of the
 * sort popup and of documents picked in search, while openSearch gathers documents from every
 * page. An EventBus subscription carries search picks back; it is registered in initView and
 * removed in onDestroyView. Each child page receives a listener that drives this fragment's import
 * loading. The public conversion animation methods let other code cover the page while a
 * conversion starts.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.DocumentLabelFactory;
import com.dranemex.module.docmanager.bean.DocumentTypeLabelBean;
import com.dranemex.module.docmanager.bean.SortType;
import com.dranemex.module.docmanager.bean.DocumentSearchEvent;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.databinding.FragmentDocMyMultiDocumentBinding;
import com.dranemex.module.docmanager.mvvm.adapter.MyDocumentMultiFragmentPagerAdapter;
import com.dranemex.module.docmanager.mvvm.model.MyDocumentMultiViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.BR;
import unnamed.EventBusManager;
import unnamed.RouterManager;
import unnamed.WxImportListener;

/**
 * The document lists of a page, one tab per label (recent documents, files on the device): the
 * embedded list of the document home (use_document_from 1) or the picker of a function
 * (read or edit, convert, PDF to image, page management). It owns the title bar, the search, the
 * sort and filter menu, the list or grid switch and the animation shown while a document converts.
 */
@Route(path = "/pdfocr/MyDocumentMultiFragment")
public class MyDocumentMultiFragment extends BaseFragment<FragmentDocMyMultiDocumentBinding, MyDocumentMultiViewModel> {
    /**
     * Map.of throws at class initialisation if a key appears twice, so each key must be unique. A
     * pageKey missing from the map falls back to the "from_my_document" title in initView.
     */
    private static final Map<String, String> TITLES = Map.of(
            "from_my_document", "我的文档",
            "from_pdf_to_word", "PDF转Word",
            "from_big_pdf_to_word", "大文件PDF转Word",
            "scan_word_to_pdf_key", "Word转PDF",
            "scan_ppt_to_pdf_key", "PPT转PDF",
            "scan_pdf_to_ppt_key", "PDF转PPT",
            "from_pdf_to_pic", "PDF转图片",
            "FUNCTION_PDF_READING", "PDF阅读",
            "scan_pdf_edit_key", "PDF编辑",
            "from_pdf_page_management", "页面管理");

    /**
     * Used when the arguments lack "form_page_Key". It selects the title, the labels and whether
     * the big-file introduction shows.
     */
    private String pageKey = "from_my_document";
    private String comeFrom;
    /**
     * 1 is the embedded mode (see initView), and 3 shows the free-conversion note. The value is
     * also passed to every page and to search, and compared with incoming search events.
     */
    private int useDocumentFrom = 1;
    /**
     * One label per tab, in tab order. Index 0 sets the initial list style, so the list must not
     * be empty.
     */
    private List<DocumentTypeLabelBean> labels;
    private MyDocumentMultiFragmentPagerAdapter pagerAdapter;
    /**
     * The most recent popup, kept so applySort can dismiss it.
     */
    private PopupWindow sortPopup;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_doc_my_multi_document;
    }

    @Override
    public int initVariableId() {
        return BR.myDocumentMultiViewModel;
    }

    @Override
    public void initParam() {
        Bundle args = getArguments();
        if (args != null) {
            // The key must be spelled exactly "form_page_Key", as the callers put it.
            pageKey = args.getString("form_page_Key", pageKey);
            comeFrom = args.getString("comeFrom");
            useDocumentFrom = args.getInt("use_document_from", 1);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null savedInstanceState means the view is being rebuilt after recreation. The
        // adapter is told this through setHadRebuildPage.
        initPager(savedInstanceState != null);
    }

    @Override
    public void initView() {
        // Must pair with the unregister call in onDestroyView. Otherwise a later initView on the
        // same instance would register it twice, or a destroyed view would keep receiving events.
        EventBusManager.getInstance().register(this);
        // Embedded mode hides the back bar and the title-bar search, and shows the other search
        // button instead. Both buttons open the same search.
        boolean embedded = useDocumentFrom == 1;
        binding.filterToolbarBackLayout.setVisibility(embedded ? View.GONE : View.VISIBLE);
        binding.searchButtonLayout.setVisibility(embedded ? View.GONE : View.VISIBLE);
        binding.myDocumentSearchButtonLayout.setVisibility(embedded ? View.VISIBLE : View.GONE);
        String title = TITLES.get(pageKey);
        binding.titleText.setText(title != null ? title : TITLES.get("from_my_document"));
        binding.backIcon.setOnClickListener(v -> requireActivity().finish());
        binding.searchButton.setOnClickListener(v -> openSearch());
        binding.myDocumentSearchButton.setOnClickListener(v -> openSearch());
        binding.sortButton.setOnClickListener(this::showSortPopup);
        binding.documentCategoryIcon.setOnClickListener(v ->
                viewModel.setCategoryDrawable(requireContext(), binding.documentCategoryIcon, false, 0));
        // The big-file introduction shows on the big PDF to Word picker until it is closed.
        binding.bigFileIntroduceContainer.setVisibility("from_big_pdf_to_word".equals(pageKey) ? View.VISIBLE : View.GONE);
        binding.bigFileIntroduceCloseIcon.setOnClickListener(v -> binding.bigFileIntroduceContainer.setVisibility(View.GONE));
        // Non-VIP users convert the first two pages free once.
        boolean freeLeft = !PrefsUtil.getInstance().getBoolean("key_free_two_page_conversion_used", false);
        binding.freeConvertDescription.setVisibility(useDocumentFrom == 3 && freeLeft ? View.VISIBLE : View.GONE);
    }

    private void initPager(boolean rebuilt) {
        // Each page's import from the chat app shows this page's loading.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                if (f instanceof LocalDocumentFragment) {
                    ((LocalDocumentFragment) f).setWxImportListener(wxImportLoading());
                }
            }
        }, false);
        // The labels depend on the page key and on the view model's current list style.
        // labels.get(0) below throws if the factory returns none.
        labels = DocumentLabelFactory.createLabels(pageKey, viewModel.listStyle.get());
        viewModel.setCategoryDrawable(requireContext(), binding.documentCategoryIcon, true, labels.get(0).getShowListStyle());
        // The adapter is tied to the view's lifecycle, not the fragment's, so its pages follow the
        // view when it is destroyed and rebuilt.
        pagerAdapter = new MyDocumentMultiFragmentPagerAdapter.Builder(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle())
                .setLabels(labels)
                .setUseDocumentFrom(useDocumentFrom)
                .setShowListStyle(labels.get(0).getShowListStyle())
                .setHadRebuildPage(rebuilt)
                .build();
        binding.documentViewPager.setAdapter(pagerAdapter);
        List<String> titles = new ArrayList<>();
        for (DocumentTypeLabelBean label : labels) {
            titles.add(label.getLabelName());
        }
        // A tab tap only moves the pager. The page-change callback below then updates the adapter
        // and the view model, so swipes and taps take the same path.
        binding.magicIndicator.setTitles(titles, index -> binding.documentViewPager.setCurrentItem(index));
        // Keeps the adapter's current position, which currentPage relies on, and the view model's
        // position in step with the visible page.
        binding.documentViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                pagerAdapter.setCurrentPosition(position);
                viewModel.currentPosition.set(position);
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Style changes from the view model go to the adapter. Observing with the view's lifecycle
        // stops delivery once the view is destroyed.
        viewModel.styleChangeEvent.observe(getViewLifecycleOwner(), style -> pagerAdapter.updateShowListStyle(style));
    }

    /**
     * Null before the pager exists, or when the current fragment is not a LocalDocumentFragment.
     * Callers then do nothing.
     */
    private LocalDocumentFragment currentPage() {
        Fragment fragment = pagerAdapter == null ? null : pagerAdapter.getCurrentFragment();
        return fragment instanceof LocalDocumentFragment ? (LocalDocumentFragment) fragment : null;
    }

    /** The search page gets the documents that the tabs show now. */
    private void openSearch() {
        // Pages whose label has resource type 2 fill the local list. Every other page, including
        // one without a label, fills the recent list. ArrayList is used because it is
        // Serializable, as withSerializable requires.
        ArrayList<Document> recent = new ArrayList<>();
        ArrayList<Document> local = new ArrayList<>();
        for (Fragment fragment : pagerAdapter.getFragments()) {
            if (fragment instanceof LocalDocumentFragment) {
                LocalDocumentFragment page = (LocalDocumentFragment) fragment;
                DocumentTypeLabelBean label = page.getTypeLabelBean();
                List<Document> documents = page.getDocumentList();
                (label != null && label.getResourceType() == 2 ? local : recent).addAll(documents);
            }
        }
        RouterManager.getInstance().build("/pdfocr/DocumentSearchActivity")
                .withString("page_key", pageKey)
                .withSerializable("recent_documents", recent)
                .withSerializable("local_documents", local)
                .withInt("show_list_style", viewModel.listStyle.get())
                .withInt("use_document_from", useDocumentFrom)
                .navigation(getActivity());
    }

    /** A document picked on the search page opens as if tapped in the current tab. */
    @Subscriber(mode = ThreadMode.MAIN, tag = "document_search_event")
    public void onDocumentSearchEvent(DocumentSearchEvent event) {
        // More than one instance of this fragment can be registered at once. Only an instance
        // whose mode equals the event's mode acts, and only on its current page.
        LocalDocumentFragment page = currentPage();
        if (page != null && event.getUseDocumentType() == useDocumentFrom) {
            page.openDocumentItem(event.getDocument());
        }
    }

    /** Filter by type and order, applied to the tab on show. */
    private void showSortPopup(View anchor) {
        // Without a current page the popup has nothing to apply to, so it is not shown.
        LocalDocumentFragment page = currentPage();
        if (page == null) {
            return;
        }
        View content = LayoutInflater.from(requireContext()).inflate(R.layout.popup_document_sort, null);
        // Each row pairs a view id with the filter value passed to setSortOrder. For example,
        // tapping the PPT row sends 6 with the page's current sort.
        int[][] filters = {{R.id.check_all, 1}, {R.id.check_type_pdf, 2}, {R.id.check_word, 3}, {R.id.check_ppt, 6}};
        // Same pairing for sort orders. The Object array holds both the Integer id and the
        // SortType, hence the casts below.
        Object[][] sorts = {{R.id.check_recent, SortType.RECENT}, {R.id.check_size_desc, SortType.SIZE_DESC},
                {R.id.check_size_asc, SortType.SIZE_ASC}, {R.id.check_name_asc, SortType.NAME_ASC},
                {R.id.check_name_desc, SortType.NAME_DESC}};
        int filterType = page.getDocumentsListOf();
        SortType sortType = page.getSortType();
        for (int[] filter : filters) {
            CheckedTextView item = content.findViewById(filter[0]);
            // Check marks reflect the page's filter and sort as they were when the popup opened.
            item.setChecked(filter[1] == filterType);
            // A filter tap keeps the page's sort as read at tap time, and a sort tap below keeps
            // its filter. So each tap changes one setting and dismisses the popup.
            item.setOnClickListener(v -> applySort(page, filter[1], page.getSortType()));
        }
        for (Object[] sort : sorts) {
            CheckedTextView item = content.findViewById((Integer) sort[0]);
            item.setChecked(sort[1] == sortType);
            item.setOnClickListener(v -> applySort(page, page.getDocumentsListOf(), (SortType) sort[1]));
        }
        // A new popup is built on every open and replaces the stored reference. Focusable true
        // lets the popup take focus while shown.
        sortPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPopup.showAsDropDown(anchor);
    }

    private void applySort(LocalDocumentFragment page, int filterType, SortType sortType) {
        page.setSortOrder(filterType, sortType);
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    /** Shows the converting animation; onEnd runs once it has played. */
    public void playConversionAnimation(Runnable onEnd) {
        // onEnd runs 1.5 seconds after this call on the main thread, whatever the animation's own
        // length. The layout stays visible until hideConversionAnimation is called.
        binding.convertLoadingLayout.setVisibility(View.VISIBLE);
        binding.convertAnimation.playAnimation();
        binding.convertLoadingLayout.postDelayed(onEnd, 1500);
    }

    public void hideConversionAnimation() {
        binding.convertAnimation.cancelAnimation();
        binding.convertLoadingLayout.setVisibility(View.GONE);
    }

    /** The loading shown while files from the chat app's mini program are imported. */
    public WxImportListener wxImportLoading() {
        // Each call creates a new listener, but all of them drive the same loading views. Success
        // and error both simply stop the loading.
        return new WxImportListener() {
            @Override
            public void onStart() {
                binding.wxImportLoadingLayout.setVisibility(View.VISIBLE);
                binding.wxImportLoading.playAnimation();
            }

            @Override
            public void onFilesImported(List<String> paths) {
                stop();
            }

            @Override
            public void onError(String message) {
                stop();
            }

            private void stop() {
                binding.wxImportLoading.cancelAnimation();
                binding.wxImportLoadingLayout.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, while this instance is still fully in place, so
        // no search event reaches a view being torn down.
        EventBusManager.getInstance().unregister(this);
        super.onDestroyView();
    }
}
