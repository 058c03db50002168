/*
 * Drives a fake backend's document endpoints through the app's own OkHttp client, with
 * BackendServer started before each test. Every test first uploads bytes by asking for a presigned
 * URL and PUTting to it, then hands the returned read URL to a conversion or merge endpoint.
 * Queued tasks advance as they are polled, and the tests assert resultStatus 0, 1 or 2 along the
 * way. Source PDFs are built in memory with PDFBox, and Word results are read back with POI.
 */
package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dranemex.module.docmanager.bean.FileConvertRequest;
import com.dranemex.module.docmanager.bean.FileConvertResponse;
import com.dranemex.module.docmanager.bean.FilePreSignedRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils2;
import unnamed.RequestBodyBuilder;

/** Presigned upload, PDF to Word and the polled tasks, at the URLs the app calls. */
@RunWith(RobolectricTestRunner.class)
public class DocsEndpointsTest {
    /**
     * Base path shared by the task endpoints; each call appends the endpoint name.
     */
    private static final String TASKS = "https://api.docs.example/api/docs-app/repairTaskRecord/";
    private final Gson gson = new Gson();
    private OkHttpClient client;

    @Before
    public void setUp() throws IOException {
        // The client comes from the app component rather than being built here, so calls use the
        // app's own OkHttp setup.
        BackendServer.start();
        client = AppUtils2.getAppComponent(RuntimeEnvironment.getApplication()).getOkHttpClient();
    }

    /**
     * Serializes the bean with the app's RequestBodyBuilder and parses the whole answer as a
     * JsonObject. The response is closed after reading.
     */
    private JsonObject post(String url, Object bean) throws IOException {
        try (Response r = client.newCall(new Request.Builder().url(url).post(RequestBodyBuilder.getInstance().build(bean)).build()).execute()) {
            return gson.fromJson(r.body().string(), JsonObject.class);
        }
    }

    private byte[] get(String url) throws IOException {
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // Returns the raw body without checking the status, so an error page would come back
            // as bytes too.
            return r.body().bytes();
        }
    }

    /** Uploads as the app does: presigned URL, then a PUT with the OSS headers. Answers the URL to hand on. */
    private String upload(byte[] bytes, String signature) throws IOException {
        // The answer's data holds preSignedUrl, preSignedParam with the three header values, and
        // completePreSignedUrl, the address the upload is read back from.
        JsonObject data = post(TASKS + "filePreSignedUrl",
                new FilePreSignedRequest("pdf", "pdfProcess/sourceFile/", "nco/android/")).getAsJsonObject("data");
        JsonObject param = data.getAsJsonObject("preSignedParam");
        Request put = new Request.Builder().url(data.get("preSignedUrl").getAsString())
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), bytes))
                .addHeader("OSSAccessKeyId", param.get("OSSAccessKeyId").getAsString())
                .addHeader("Signature", signature == null ? param.get("Signature").getAsString() : signature)
                .addHeader("Expires", param.get("Expires").getAsString())
                .build();
        try (Response r = client.newCall(put).execute()) {
            // On success it returns the read URL, otherwise text such as "refused 403" that a test
            // can compare directly.
            return r.isSuccessful() ? data.get("completePreSignedUrl").getAsString() : "refused " + r.code();
        }
    }

    /**
     * Adds one page per argument, each with its text at (72, 700) in Helvetica 12, so later text
     * extraction finds the strings. For example, pdf("A1", "A2") makes two pages.
     */
    private static byte[] pdf(String... pages) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
                    s.beginText();
                    s.setFont(PDType1Font.HELVETICA, 12);
                    s.newLineAtOffset(72, 700);
                    s.showText(text);
                    s.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static FileConvertRequest byUrl(String url) {
        // Only the URL argument is set; all the others are null.
        return new FileConvertRequest(null, url, null, null, null, null, null, null, null, null, null);
    }

    @Test
    public void uploadedPdfComesBackAsWord() throws IOException {
        byte[] source = pdf("Hello page one", "Second page");
        String url = upload(source, null);
        // The read URL serves back exactly the uploaded bytes.
        assertArrayEquals(source, get(url));

        // This conversion answers at once with code 200 and data.fileUrl; nothing is polled.
        FileConvertResponse answer = gson.fromJson(post("https://api.example/api/docs-app/repairTaskRecord/pdfToWord",
                byUrl(url)), FileConvertResponse.class);
        assertEquals(200, answer.getCode());
        try (XWPFDocument docx = new XWPFDocument(new ByteArrayInputStream(get(answer.getData().getFileUrl())))) {
            String text = new XWPFWordExtractor(docx).getText();
            // The extracted text is the failure message, so a mismatch shows what the docx held.
            assertTrue(text, text.contains("Hello page one") && text.contains("Second page"));
        }
    }

    @Test
    public void uploadWithAnotherSignatureIsRefused() throws IOException {
        // A signature other than the issued one gets 403 from the PUT.
        assertEquals("refused 403", upload(new byte[]{1, 2}, "forged"));
    }

    @Test
    public void taskMovesFromQueuedToDoneAsTheClientPolls() throws IOException {
        String url = upload(pdf("Big file"), null);
        // Creating the task answers resultStatus 0 and a fileReleaseId to poll with.
        JsonObject created = post(TASKS + "pdfBigFileToWord", byUrl(url)).getAsJsonObject("data");
        assertEquals(0, created.get("resultStatus").getAsInt());
        JsonObject poll = new JsonObject();
        poll.addProperty("fileReleaseId", created.get("fileReleaseId").getAsString());
        // The first poll reports progress "50" and the second reports done (status 1), so the
        // server moves one step per poll and the order of these calls matters.
        assertEquals("50", post(TASKS + "bigFileResultQuery", poll).getAsJsonObject("data").get("progress").getAsString());
        JsonObject done = post(TASKS + "bigFileResultQuery", poll).getAsJsonObject("data");
        assertEquals(1, done.get("resultStatus").getAsInt());
        assertTrue(get(done.get("fileUrl").getAsString()).length > 0);
    }

    @Test
    public void mergeJoinsThePdfsInOrder() throws IOException {
        JsonObject asked = new JsonObject();
        // Two uploads of 2 pages and 1 page, sent as a sourceFileUrl list in that order.
        asked.add("sourceFileUrl", gson.toJsonTree(Arrays.asList(upload(pdf("A1", "A2"), null), upload(pdf("B1"), null))));
        String id = post(TASKS + "mergePdfDh", asked).getAsJsonObject("data").get("fileReleaseId").getAsString();
        JsonObject poll = new JsonObject();
        poll.addProperty("fileReleaseId", id);
        // This first poll's answer is ignored; it only moves the task on so that the next poll is
        // done.
        post(TASKS + "bigFileResultQuery", poll);
        JsonObject done = post(TASKS + "bigFileResultQuery", poll).getAsJsonObject("data");
        try (PDDocument merged = PDDocument.load(get(done.get("fileUrl").getAsString()))) {
            // 2 + 1 = 3 pages in the merged file.
            assertEquals(3, merged.getNumberOfPages());
        }
    }

    @Test
    public void taskOfAFileThatIsNoPdfFails() throws IOException {
        // Uploads bytes that are not a PDF, and polls the result through wpsFileResultQuery.
        String id = post(TASKS + "pdfToWordWps", byUrl(upload("not a pdf".getBytes(), null)))
                .getAsJsonObject("data").get("fileReleaseId").getAsString();
        JsonObject poll = new JsonObject();
        poll.addProperty("fileReleaseId", id);
        post(TASKS + "wpsFileResultQuery", poll);
        JsonObject failed = post(TASKS + "wpsFileResultQuery", poll).getAsJsonObject("data");
        // On the second poll the task has failed with status 2 and a non-empty errMsg.
        assertEquals(2, failed.get("resultStatus").getAsInt());
        assertTrue(failed.get("errMsg").getAsString().length() > 0);
    }
}
