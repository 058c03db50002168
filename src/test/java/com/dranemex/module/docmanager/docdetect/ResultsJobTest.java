/*
 * Checks the two result screens that single-page crop leads to: recognised text and photo
 * translation. cropAndGo places a page photo in DocDetectSession, opens FilterActivity with the
 * given key, waits for crop points, clicks crop and returns the next started intent. Each test
 * checks that intent's target screen and its serialized result. It then starts the result screen
 * and checks what it shows, and the text test also checks copy and Word export. setUp resets
 * preferences and starts the stub server before each test.
 */
package com.dranemex.module.docmanager.docdetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.dranemex.module.docmanager.R;
import com.dranemex.module.docmanager.bean.ImageTranslationData;
import com.dranemex.module.docmanager.bean.OCRResponseData;
import com.dranemex.module.docmanager.docdetect.filter.ui.FilterActivity;
import com.dranemex.module.docmanager.docdetect.ocr.ui.TextOCRActivity;
import com.dranemex.module.docmanager.docdetect.translation.ui.TranslationResultActivity;
import com.dranemex.module.docmanager.docdetect.view.CropImageView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.BackendServer;
import unnamed.BitmapConverter;
import unnamed.PrefKeys;
import unnamed.RouterManager;

/** Results: the page's text recognised to the text page (its picture shown, copy, export as Word), the photo translated to its page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsJobTest {

    @Before
    public void setUp() throws Exception {
        ScanPages.prefs();
        BackendServer.start();
        // Scans earned back, so the non-VIP gates let the functions through.
        PrefsUtil.getInstance().putInt(PrefKeys.RETURNED_SCAN_COUNT, 5);
    }

    /**
     * The key sent as form_page_Key picks the screen crop leads to: from_scan_text_extraction
     * gives TextOCRActivity and from_pic_trans gives TranslationResultActivity, as the tests
     * assert.
     */
    private Intent cropAndGo(String key) throws Exception {
        DocDetectSession.setMat(BitmapConverter.bitmapToMat(ScanPages.pagePhoto()));
        Activity caller = ScanPages.caller();
        RouterManager.getInstance().build("/pdfocr/FilterActivity").withString("form_page_Key", key).navigation(caller);
        FilterActivity page = ScanPages.start(ScanPages.nextStarted(caller));
        CropImageView crop = page.findViewById(R.id.picture_cropping);
        ScanPages.waitFor(() -> crop.getCropPoints() != null && crop.getCropPoints()[0].x > 0);
        page.findViewById(R.id.crop).performClick();
        return ScanPages.nextStarted(page);
    }

    @Test
    public void recognisedTextIsShownCopiedAndExportedAsWord() throws Exception {
        Intent next = cropAndGo("from_scan_text_extraction");
        assertEquals(TextOCRActivity.class.getName(), next.getComponent().getClassName());
        // The recognition result travels in the intent as a Serializable under ocrResponseKey.
        OCRResponseData ocr = (OCRResponseData) next.getSerializableExtra("ocrResponseKey");
        assertEquals("one entry a printed line", 8, ocr.getWords_result().size());

        TextOCRActivity page = ScanPages.start(next);
        // Above the text the page shows the picture that was read.
        ImageView picture = page.findViewById(R.id.ocr_image_view);
        // The picture arrives after start, so the test waits for a BitmapDrawable; the assertion
        // prints the drawable if it is of another kind.
        ScanPages.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(picture.getDrawable()), picture.getDrawable() instanceof BitmapDrawable);
        String text = ((EditText) page.findViewById(R.id.ocr_result_text)).getText().toString();
        // The text field must begin with the first recognised line.
        assertTrue(text, text.startsWith(ocr.getWords_result().get(0).getWords()));

        page.findViewById(R.id.text_ocr_copy_ly).performClick();
        // Lets pending main-thread work finish before the clipboard is read.
        ScanPages.idle();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the text shown on the page.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.findViewById(R.id.export_docx_ly).performClick();
        Intent share = ScanPages.nextStarted(page);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The MIME type of a .docx file.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", send.getType());
        // Exactly one .docx must have been written to mgscan.
        File[] words = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mgscan").listFiles((d, n) -> n.endsWith(".docx"));
        assertNotNull(words);
        assertEquals(1, words.length);
    }

    @Test
    public void thePhotoIsTranslatedToTheResultPage() throws Exception {
        Intent next = cropAndGo("from_pic_trans");
        assertEquals(TranslationResultActivity.class.getName(), next.getComponent().getClassName());
        ImageTranslationData data = (ImageTranslationData) next.getSerializableExtra("translationResponseKey");
        // Translation target language of the result carried in the intent.
        assertEquals("zh", data.getTo());
        TranslationResultActivity page = ScanPages.start(next);
        String shown = ((EditText) page.findViewById(R.id.ocr_result_text)).getText().toString();
        // The shown text must contain "→zh]", which carries the target language.
        assertTrue(shown, shown.contains("→zh]"));
    }
}
