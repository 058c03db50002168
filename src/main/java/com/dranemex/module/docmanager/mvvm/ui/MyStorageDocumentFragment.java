/*
 * Shows one tab of the storage import list: documents of a single type in a RecyclerView, with a
 * selection shared across tabs. initView inflates and looks up the views, then initData builds the
 * adapter, asks this fragment's own MyStorageDocumentViewModel to load the type, and starts
 * observing. Taps reported by the adapter toggle the document in the activity-scoped
 * MyStorageShareViewModel. That model's LiveData then pushes the updated set back to this adapter
 * and to any other observer. Depending on whether the loaded list is empty, either an empty layout
 * or the list container is shown.
 */
package com.dranemex.module.docmanager.mvvm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jess.arms.base.BaseFragment;
import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.database.Document;
import com.dranemex.module.docmanager.mvvm.adapter.MyStorageDocumentAdapter;
import com.dranemex.module.docmanager.mvvm.model.MyStorageDocumentViewModel;
import com.dranemex.module.docmanager.mvvm.model.MyStorageShareViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppComponent;
import unnamed.Logger2;

public class MyStorageDocumentFragment extends BaseFragment implements MyStorageDocumentAdapter.DocumentActionListener {
    private MyStorageDocumentViewModel documentViewModel;
    private MyStorageShareViewModel shareViewModel;
    private RecyclerView recyclerView;
    private MyStorageDocumentAdapter adapter;
    private ConstraintLayout emptyLayout;
    private SwipeRefreshLayout refreshLayout;// 下拉刷新组件
    /**
     * Used only as the adapter's initial selection. Later sets arrive through
     * onSelectedDocumentsChanged, whose parameter shadows this field, and are passed straight to
     * the adapter.
     */
    private Set<Document> selectedDocuments = new HashSet<>();
    /**
     * Read from the arguments in loadDocuments and used only in log lines.
     */
    String documentType;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        documentViewModel = new ViewModelProvider(this).get(MyStorageDocumentViewModel.class);
        // Fetched from the activity, not the fragment, so the selection is shared with the hosting
        // activity.
        shareViewModel = new ViewModelProvider(requireActivity()).get(MyStorageShareViewModel.class);
        // Starts empty. Rows arrive later through setDocuments when the load result is delivered.
        adapter = new MyStorageDocumentAdapter(new ArrayList<>(), selectedDocuments, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // The load is requested before observing. LiveData hands the latest value to a newly
        // active observer, so a result set in between is still delivered.
        loadDocuments();
        observeViewModels();
    }

    /**
     * Stores the type under "documentType", the key that loadDocuments reads back.
     */
    public static MyStorageDocumentFragment newInstance(String documentString) {
        MyStorageDocumentFragment fragment = new MyStorageDocumentFragment();
        Bundle args = new Bundle();
        args.putString("documentType", documentString);
        fragment.setArguments(args);
        return fragment;
    }

    private void observeViewModels() {
        // Bound to the view lifecycle, so the observers are dropped when the view is destroyed,
        // and a recreated view registers fresh ones.
        documentViewModel.getDocuments().observe(getViewLifecycleOwner(), this::onDocumentsChanged);
        shareViewModel.getSelectedDocumentsLiveData().observe(getViewLifecycleOwner(), this::onSelectedDocumentsChanged);
    }

    private void loadDocuments() {
        // Requires arguments set as newInstance does. A null type makes the switch in
        // getDocumentTypeIndex throw NullPointerException.
        documentType = getArguments().getString("documentType");
        int index = getDocumentTypeIndex(documentType);
        Logger2.tag("newtest").debug("MyStorageDocumentFragment  getDocuments documentString  : " + documentType + " documentType " + index);
        // The index passed in is the one getDocumentTypeIndex mapped from the type; for "pdf" it
        // is 2.
        documentViewModel.loadDocuments(1, index, 2);
    }

    private void onDocumentsChanged(List<Document> documents) {
        // Skips updates once the fragment is no longer attached.
        if (isAdded()) {
            Logger2.tag("newtest").debug("MyStorageDocumentFragment  getDocumentsLiveData documentString : " + documentType);
            // An empty list shows the empty layout and hides the list container, but the adapter
            // still receives the empty list.
            if (documents.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            adapter.setDocuments(documents);
        }
    }

    private void onSelectedDocumentsChanged(Set<Document> selectedDocuments) {
        Logger2.tag("newtest").info("MyStorageDocumentFragment  getSelectedDocuments  : " + selectedDocuments.size() + " documentString : " + documentType);
        if (isAdded()) {
            adapter.setSelectedDocuments(selectedDocuments);

        }
    }

    @Override
    public void onDocumentAction(Document document) {
        // Selection is not changed locally. The toggle goes to the shared model, and its LiveData
        // then updates this adapter.
        shareViewModel.toggleSelection(document);
    }

    /**
     * Maps "pdf" to 2, "doc" to 3, and "all" or any other string to 1. For example, "docx" maps to
     * 1.
     */
    private int getDocumentTypeIndex(String documentString) {
        switch (documentString) {
            case "pdf":
                return 2;
            case "doc":
                return 3;
            case "all":
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_storage_document, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyLayout = view.findViewById(R.id.storage_documents_empty_cy);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh is switched off. The layout only acts as the list container that
        // onDocumentsChanged shows or hides.
        refreshLayout.setEnabled(false);
        return view;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }
}
