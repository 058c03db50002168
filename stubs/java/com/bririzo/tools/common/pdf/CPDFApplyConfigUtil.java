// Stand-in for the PDF SDK tools kit's theme helper (outside code, not in the tree).
package com.bririzo.tools.common.pdf;

import android.content.Context;

import com.bririzo.tools.common.pdf.config.CPDFConfiguration;

public class CPDFApplyConfigUtil {
    private static final CPDFApplyConfigUtil INSTANCE = new CPDFApplyConfigUtil();

    public static CPDFApplyConfigUtil getInstance() {
        return INSTANCE;
    }

    /** The theme the viewer screens use: the app's own. */
    public int getGlobalThemeId(Context context, CPDFConfiguration configuration) {
        int theme = context.getApplicationInfo().theme;
        return theme != 0 ? theme : android.R.style.Theme_Material_Light_NoActionBar;
    }
}
