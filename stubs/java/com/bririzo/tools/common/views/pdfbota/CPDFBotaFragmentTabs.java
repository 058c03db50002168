// Stand-in for the PDF SDK tools kit's BOTA tab entry (outside code, not in the tree): a tab type
// (2 is the outline) and its title.
package com.bririzo.tools.common.views.pdfbota;

public class CPDFBotaFragmentTabs {
    public static final int OUTLINE = 2;

    private final int type;
    private final String title;

    public CPDFBotaFragmentTabs(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() { return type; }
    public String getTitle() { return title; }
}
