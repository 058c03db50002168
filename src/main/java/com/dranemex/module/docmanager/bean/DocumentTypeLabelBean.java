/*
 * Describes one tab on a document list page: its name, list or grid style, resource source, file
 * type filter, sort order, page key, page function and conversion target. Instances come only from
 * Builder, which supplies six fields. The page function and conversion target are filled later
 * through setters, and every field stays mutable after construction. Implementing Serializable
 * lets a label travel in a Bundle or Intent, provided SortType is serializable too.
 */
package com.dranemex.module.docmanager.bean;

import java.io.Serializable;

/**
 * 文档类型标签实体类
 * 用于配置列表页面的标签信息和展示属性
 */
public class DocumentTypeLabelBean implements Serializable {
    
    /**
     * 标签名称
     */
    private String labelName;
    
    /**
     * 列表展示样式：列表或网格
     */
    private int showListStyle;
    
    /**
     * 资源来源类型：最近/本地
     */
    private int resourceType;
    
    /**
     * 标签配置类型：PDF/DOC/图片等
     */
    private int labelType;
    
    /**
     * 当前排序方式，用于配置和保存
     */
    private SortType currentSortType;
    
    /**
     * 页面切换key值
     */
    private String pageKey;
    
    /**
     * 页面切换的功能类型
     */
    private String pageFunction;

    /**
     * 转换的目标类型（如"pdf", "ppt", "word"等）
     */
    private String convertTargetType;

    /**
     * 构造函数
     */
    private DocumentTypeLabelBean(Builder builder) {
        // Only the six Builder fields are copied here; pageFunction and convertTargetType start
        // null.
        this.labelName = builder.labelName;
        this.showListStyle = builder.showListStyle;
        this.resourceType = builder.resourceType;
        this.labelType = builder.labelType;
        this.currentSortType = builder.currentSortType;
        this.pageKey = builder.pageKey;
    }

    // Getters and Setters
    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getShowListStyle() {
        return showListStyle;
    }

    /**
     * customizeLabel and DocumentLabelFactory.updateLabelStyle call this after construction to
     * override the built value.
     */
    public void setShowListStyle(int showListStyle) {
        this.showListStyle = showListStyle;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public SortType getCurrentSortType() {
        return currentSortType;
    }

    public void setCurrentSortType(SortType currentSortType) {
        this.currentSortType = currentSortType;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public String getPageFunction() {
        return pageFunction;
    }

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    public String getConvertTargetType() {
        return convertTargetType;
    }

    public void setConvertTargetType(String convertTargetType) {
        this.convertTargetType = convertTargetType;
    }

    /**
     * 构建器模式，提供便捷的构建方式
     */
    public static class Builder {
        /**
         * Set once by the Builder constructor; no other Builder method changes it.
         */
        private String labelName;
        private int showListStyle = DocumentListCategoryStyle.TYPE_LISTVIEW;
        /**
         * Stays 0 unless resourceType() is called, a value that is neither TYPE_RECENT nor
         * TYPE_NATIVE.
         */
        private int resourceType;
        private int labelType = DocumentLabelType.TYPE_ALL;
        /**
         * These defaults give list style, all file types and recent-first order when the matching
         * Builder methods are not called.
         */
        private SortType currentSortType = SortType.RECENT;
        private String pageKey;

        public Builder(String labelName) {
            this.labelName = labelName;
        }

        public Builder showListStyle(int showListStyle) {
            this.showListStyle = showListStyle;
            return this;
        }

        public Builder resourceType(int resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public Builder labelType(int labelType) {
            this.labelType = labelType;
            return this;
        }

        public Builder currentSortType(SortType currentSortType) {
            this.currentSortType = currentSortType;
            return this;
        }

        public Builder pageKey(String pageKey) {
            this.pageKey = pageKey;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values, so one Builder can produce
         * several independent labels.
         */
        public DocumentTypeLabelBean build() {
            return new DocumentTypeLabelBean(this);
        }
    }

    @Override
    public String toString() {
        // Prints the six Builder-backed fields. pageFunction and convertTargetType do not appear,
        // so two labels that differ only there print the same.
        return "DocumentTypeLabelBean{" +
                "labelName='" + labelName + '\'' +
                ", showListStyle=" + showListStyle +
                ", resourceType=" + resourceType +
                ", labelType=" + labelType +
                ", currentSortType=" + currentSortType +
                ", pageKey='" + pageKey + '\'' +
                '}';
    }
}
