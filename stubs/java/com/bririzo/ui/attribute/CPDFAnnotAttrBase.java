// Stand-in for the PDF SDK's base of the stored annotation attributes (outside code, not in the tree).
package com.bririzo.ui.attribute;

public class CPDFAnnotAttrBase {
    protected String moduleName;
    protected IAttributeDataFether attributeDataFetcher;

    public CPDFAnnotAttrBase(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setAttributeDataFetcher(IAttributeDataFether dataFetcher) {
        this.attributeDataFetcher = dataFetcher;
    }
}
