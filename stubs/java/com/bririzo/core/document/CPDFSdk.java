// Stand-in for the PDF SDK's entry point (outside code, not in the tree). The licence check stays:
// a key is refused unless it is one the vendor issued, and this stand-in holds no issued key, so an
// empty or invented key is refused (init answers the error; the caller goes on, as the code does), and
// an unlicensed engine opens no document.
package com.bririzo.core.document;

import android.content.Context;
import android.text.TextUtils;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;

public class CPDFSdk {

    public static final int LICENSE_OK = 0;
    public static final int LICENSE_EMPTY = -1;
    public static final int LICENSE_INVALID = -2;

    private static Context appContext;
    private static boolean licenseVerified = false;

    /** Sets up the engine and checks the key; answers LICENSE_OK only for a verified key. */
    public static int init(Context context, String license) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            PDFBoxResourceLoader.init(appContext);
        }
        licenseVerified = false;
        if (TextUtils.isEmpty(license)) {
            return LICENSE_EMPTY;
        }
        // No issued key can be checked here: every other key is refused as invalid.
        return LICENSE_INVALID;
    }

    public static boolean isLicenseVerified() {
        return licenseVerified;
    }

    static void ensureLoader(Context context) {
        if (!PDFBoxResourceLoader.isReady() && context != null) {
            PDFBoxResourceLoader.init(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static String fontDir(String name) {
        File base = appContext != null ? appContext.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The file an imported font is kept in. */
    public static String getImportFontPath() {
        return fontDir("bririzo_fonts") + "/import_font.ttf";
    }

    /** The folder of the custom fonts. */
    public static String getCustomFontPath() {
        return fontDir("bririzo_fonts");
    }
}
