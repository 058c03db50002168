/*
 * Builds the two tab labels, recent and local, shown on a document list page. createLabels fills
 * each label through DocumentTypeLabelBean.Builder with the style from getDefaultListStyle and a
 * sort order. It then calls customizeLabel to apply the page's file type, conversion target,
 * function name and sort. The two update methods change one label of an existing list by index.
 */
package com.dranemex.module.docmanager.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文档标签工厂类，用于创建和管理不同页面的文档类型标签
 */
public class DocumentLabelFactory {
    
    // 默认标签类型
    private static final String[] DEFAULT_LABELS = {"最近", "本地"};
    
    public static List<DocumentTypeLabelBean> createLabels(String pageKey, int listStyle) {
        List<DocumentTypeLabelBean> labels = new ArrayList<>();
        
        // getDefaultListStyle maps every input to TYPE_LISTVIEW, so a requested grid style of 2
        // still yields 1 here.
        int savedListStyle = getDefaultListStyle(pageKey, listStyle);
        
        SortType sortType = SortType.RECENT;
        // 特殊处理大pdf转word
        if("from_big_pdf_to_word".equals(pageKey)){
            sortType = SortType.SIZE_DESC;
        }
        // Index 0 gets TYPE_RECENT and every later index gets TYPE_NATIVE, so the order in
        // DEFAULT_LABELS decides the resource type.
        for (int i = 0; i < DEFAULT_LABELS.length; i++) {
            DocumentTypeLabelBean.Builder builder = new DocumentTypeLabelBean.Builder(DEFAULT_LABELS[i])
                    .pageKey(pageKey)
                    .showListStyle(savedListStyle)
                    .labelType(DocumentLabelType.TYPE_ALL)
                    .currentSortType(sortType)
                    .resourceType(i == 0 ? DocumentResourceType.TYPE_RECENT : DocumentResourceType.TYPE_NATIVE);
            
            // 根据不同页面自定义标签属性
            DocumentTypeLabelBean label = builder.build();
            // Runs after build() because pageFunction and convertTargetType have no Builder
            // setters. Example: pageKey from_pdf_to_word yields two labels with labelType 2, sort
            // RECENT, style 1, target word and function FUNCTION_PDF_TO_WORD_FORMAT. They differ
            // only in name and in resource type, 1 or 2.
            customizeLabel(label, pageKey);
            labels.add(label);
        }
        
        return labels;
    }
    
    /**
     * 根据页面类型自定义标签属性
     */
    private static void customizeLabel(DocumentTypeLabelBean bean, String pageKey) {
        // pageKey must not be null, since switching on a null String throws NullPointerException.
        // An unknown key matches no case and keeps the builder values, with pageFunction and
        // convertTargetType left null.
        switch (pageKey) {
            case "from_my_document":
                bean.setLabelType(DocumentLabelType.TYPE_ALL);
                bean.setPageFunction("FUNCTION_MY_DOCUMENT");
                break;
            case "from_pdf_print":
            case "from_pdf_to_pic":
                bean.setLabelType(DocumentLabelType.TYPE_PDF);
                bean.setPageFunction("FUNCTION_PRINT_PDF");
                break;
            case "from_pdf_to_word":
                bean.setLabelType(DocumentLabelType.TYPE_PDF);
                bean.setConvertTargetType("word"); // 目标为word
                bean.setPageFunction("FUNCTION_PDF_TO_WORD_FORMAT");
                break;
            // This case sets no page function, so pageFunction stays null for this key.
            case "FUNCTION_PDF_READING":
                bean.setCurrentSortType(SortType.SIZE_DESC);
                bean.setLabelType(DocumentLabelType.TYPE_PDF);
                bean.setShowListStyle(DocumentListCategoryStyle.TYPE_LISTVIEW); // 默认列表视图
                break;
            case "from_big_pdf_to_word":
                bean.setCurrentSortType(SortType.SIZE_DESC);
                bean.setLabelType(DocumentLabelType.TYPE_PDF);
                bean.setConvertTargetType("word"); // 目标为word
                bean.setPageFunction("FUNCTION_BIG_PDF_TO_WORD_FORMAT");
                break;
            case "scan_ppt_to_pdf_key": // PPT转PDF
                bean.setLabelType(DocumentLabelType.TYPE_PPT); // PPT类型
                bean.setConvertTargetType("pdf"); // 目标为PDF
                bean.setPageFunction("FUNCTION_PPT_TO_PDF_FORMAT");
                break;
            case "scan_pdf_to_ppt_key": // PDF转PPT
                bean.setLabelType(DocumentLabelType.TYPE_PDF); // PDF类型
                bean.setConvertTargetType("ppt"); // 目标为PPT
                bean.setPageFunction("FUNCTION_PDF_TO_PPT_FORMAT");
                break;

            case "scan_pdf_edit_key": // PDF编辑
                bean.setCurrentSortType(SortType.SIZE_DESC);
                bean.setLabelType(DocumentLabelType.TYPE_PDF); // PDF类型
                bean.setShowListStyle(DocumentListCategoryStyle.TYPE_LISTVIEW); // 列表视图
                bean.setPageFunction("FUNCTION_PDF_EDIT");
                break;

            case "scan_word_to_pdf_key": // Word转PDF
                bean.setLabelType(DocumentLabelType.TYPE_DOC); // DOC类型
                bean.setConvertTargetType("pdf"); // 目标为PDF
                bean.setPageFunction("FUNCTION_WORD_TO_PDF_FORMAT");
                break;
        }
    }
    

    
    /**
     * 获取默认列表样式，目前始终为列表样式
     */
    public static int getDefaultListStyle(String pageKey, int listStyle) {
        // Both branches return TYPE_LISTVIEW, so the result is 1 for any listStyle, including
        // values outside the annotation's range.
        switch (listStyle) {
            case DocumentListCategoryStyle.TYPE_GRIDVIEW:
                return DocumentListCategoryStyle.TYPE_LISTVIEW;
            case DocumentListCategoryStyle.TYPE_LISTVIEW:
            default:
                return DocumentListCategoryStyle.TYPE_LISTVIEW;
        }
    }
    
    /**
     * 更新标签的当前排序方式
     */
    public static void updateLabelSortType(List<DocumentTypeLabelBean> labels, int index, SortType sortType) {
        // A null list or an index outside 0 to size-1 is ignored without error. For example, index
        // 2 on the two labels from createLabels changes nothing.
        if (labels != null && index >= 0 && index < labels.size()) {
            labels.get(index).setCurrentSortType(sortType);
        }
    }
    
    /**
     * 更新标签的列表样式
     */
    public static void updateLabelStyle(List<DocumentTypeLabelBean> labels, int index, int listStyle) {
        if (labels != null && index >= 0 && index < labels.size()) {
            labels.get(index).setShowListStyle(listStyle);
        }
    }
}
