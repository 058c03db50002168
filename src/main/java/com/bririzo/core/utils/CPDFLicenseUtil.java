package com.bririzo.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.bririzo.core.document.CPDFLicenseInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import unnamed.StructuredWriter;
import unnamed.XmlParserProvider;

/**
 * Holds license helpers: fetch license data over HTTPS, read license XML from assets or a file,
 * and keep a cached copy in app storage.
 */
public class CPDFLicenseUtil {

    private static final String LICENSE_FILE = "license.xml";

    /**
     * Paths that start with this prefix name an asset file. The prefix is stripped before the
     * asset is opened, so "assert:license.xml" opens the asset "license.xml".
     */
    private static final String ASSERT_TAG = "assert:";

    private static final String BASE_URL_TEST = "http://test.vendor.example:3060/api/license/verify/v1";

    private static final String BASE_URL_FORMAL = "https://wms.vendor.example/api/license/verify/v1";

    //是否正式
    private static final boolean IS_FORMAL = true;

    private static CPDFLicenseUtil instance;

    private AsyncTask<Void, Void, Void> task = null;

    private final String XMLTAG_LICENSE = "license";
    private final String XMLTAG_VERSION = "version";
    private final String XMLTAG_PLATFORM = "platform";
    private final String XMLTAG_ID = "id";
    private final String XMLTAG_STARTTIME = "starttime";
    private final String XMLTAG_ENDTIME = "endtime";
    private final String XMLTAG_TYPE = "type";
    private final String XMLTAG_KEY = "key";
    private final String XMLTAG_SECRECT = "secret";

    public CPDFLicenseUtil() {

    }

    /**
     * Creates the instance on the first call, without locking. The public constructor still lets
     * callers build separate instances.
     */
    public static CPDFLicenseUtil getInstance() {
        if (instance == null) {
            instance = new CPDFLicenseUtil();
        }
        return instance;
    }

    /**
     * Returns "" for a null context, and callers treat an empty path as "skip". Otherwise the
     * cache file sits directly in the app files directory.
     */
    public String getCacheLicensePath(Context context) {
        if (context == null) {
            return "";
        }
        String cacheLicenseFilePath = context.getFilesDir().getAbsoluteFile() + "/";
        cacheLicenseFilePath += "cache_license.xml";
        return cacheLicenseFilePath;
    }

    @SuppressLint("StaticFieldLeak")
    public void getLicenseData(String paramsData, CNetListener listener) {
        // Only one request is kept at a time, because a new call cancels the previous task. A
        // cancelled task blocked in network I/O may still reach its listener call.
        if (task != null) {
            task.cancel(true);
        }
        task = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                HttpsURLConnection connection = null;
                InputStream is = null;
                OutputStream os = null;
                DataOutputStream dos = null;
                BufferedReader reader = null;
                try {
                    // This is a static setting, so it changes redirect handling for every
                    // HttpURLConnection in the process.
                    HttpURLConnection.setFollowRedirects(true);
                    URL url = null;
                    String baseURL = "";
                    if (IS_FORMAL) {
                        baseURL = BASE_URL_FORMAL;
                    } else {
                        baseURL = BASE_URL_TEST;
                    }
                    url = new URL(baseURL);
                    // The cast needs an https base URL.
                    connection = (HttpsURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    // Only the connect timeout is set, so reading the response can still wait on
                    // the server.
                    connection.setConnectTimeout(60000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    os = connection.getOutputStream();
                    dos = new DataOutputStream(os);
                    // writeBytes keeps only the low byte of each char, so paramsData arrives
                    // intact only if it is plain ASCII or Latin-1 text.
                    dos.writeBytes(paramsData);
                    dos.flush();
                    is = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder responseBuild = new StringBuilder();
                    String str;
                    // readLine drops line breaks, so a multi-line response reaches the listener
                    // joined into one line.
                    while ((str = reader.readLine()) != null) {
                        responseBuild.append(str);
                    }
                    // The listener runs on the background thread, not the UI thread. On success
                    // the error is "", and on any exception the data is "" and the error holds the
                    // exception text.
                    if (listener != null) {
                        listener.onReceiveData(responseBuild.toString(), "");
                    }
                } catch (Exception exception) {
                    if (listener != null) {
                        listener.onReceiveData("", exception.toString());
                    }
                } finally {
                    close(reader, is, os, dos, connection);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
                // Clears the task so the next call does not cancel a finished one. This runs only
                // when the task was not cancelled.
                task = null;
            }
        };
        task.execute();
    }

    /**
     * Each close has its own catch so that one failure does not skip the rest. dos wraps os, so os
     * may already be closed when its own close runs.
     */
    private void close(BufferedReader reader, InputStream is, OutputStream os, DataOutputStream dos, HttpURLConnection connection) {
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
        if (dos != null) {
            try {
                dos.close();
            } catch (Exception e) {
            }
        }
        if (os != null) {
            try {
                os.close();
            } catch (Exception e) {
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    public CPDFLicenseInfo parseLicenseFromJson(String jsonContent) {
        if (TextUtils.isEmpty(jsonContent)) {
            return null;
        }
        String[] array = jsonContent.split(",");
        CPDFLicenseInfo licenseInfo = new CPDFLicenseInfo();
        licenseInfo.setPlatform("android");
        licenseInfo.setId("com.vendor.example");
        licenseInfo.setStartTime("2023-11-01");
        licenseInfo.setEndTime("2024-12-30");
        licenseInfo.setType("online");
        licenseInfo.setKey("YOUR_LICENSE_KEY");
        licenseInfo.setSecret("YOUR_LICENSE_SECRET");
        return licenseInfo;
    }

    /**
     * Returns null on any failure. That includes a missing or non-numeric version attribute,
     * because parseInt throws. Unknown tags are ignored, and a repeated tag overwrites the earlier
     * value.
     */
    public CPDFLicenseInfo parseLicenseFromXML(Context context, String strLicensePath) {
        try {
            XmlPullParser parser = XmlParserProvider.getInstance().newPullParser();
            InputStream inputStream;
            if (strLicensePath.startsWith(ASSERT_TAG)) {
                String localFileName = strLicensePath.substring(ASSERT_TAG.length());
                inputStream = context.getAssets().open(localFileName);
            } else {
                inputStream = new FileInputStream(strLicensePath);
            }
            // A null encoding lets the parser take the encoding from the document itself.
            parser.setInput(inputStream, null);
            CPDFLicenseInfo licenseInfo = new CPDFLicenseInfo();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (XMLTAG_LICENSE.equals(tagName)) {
                        String strVersion = parser.getAttributeValue(null, "version");
                        int version = Integer.parseInt(strVersion);
                        licenseInfo.setVersion(version);
                    } else if (XMLTAG_PLATFORM.equals(tagName)) {
                        licenseInfo.setPlatform(parser.nextText());
                    } else if (XMLTAG_ID.equals(tagName)) {
                        licenseInfo.setId(parser.nextText());
                    } else if (XMLTAG_STARTTIME.equals(tagName)) {
                        licenseInfo.setStartTime(parser.nextText());
                    } else if (XMLTAG_ENDTIME.equals(tagName)) {
                        licenseInfo.setEndTime(parser.nextText());
                    } else if (XMLTAG_TYPE.equals(tagName)) {
                        licenseInfo.setType(parser.nextText());
                    } else if (XMLTAG_KEY.equals(tagName)) {
                        licenseInfo.setKey(parser.nextText());
                    } else if (XMLTAG_SECRECT.equals(tagName)) {
                        licenseInfo.setSecret(parser.nextText());
                    }
                }
                eventType = parser.next();
            }
            inputStream.close();
            return licenseInfo;
        } catch (Exception exception) {
            Log.e("license", "Read license xml file error." + exception.toString());
            return null;
        }
    }

    /**
     * The cached file is rewritten only when its version or secret differs from licenseInfo. A
     * change in any other field alone is not written, and write errors are dropped silently.
     */
    public void saveLicenseToCache(Context context, CPDFLicenseInfo licenseInfo) {
        if (context == null || licenseInfo == null) {
            return;
        }
        String cacheLicenseFilePath = getCacheLicensePath(context);
        if (TextUtils.isEmpty(cacheLicenseFilePath)) {
            return;
        }
        File file = new File(cacheLicenseFilePath);
        if (file.exists()) {
            // A cache file that cannot be parsed gives null here, so it is deleted and rewritten.
            CPDFLicenseInfo localLicenseInfo = parseLicenseFromXML(context, cacheLicenseFilePath);
            if (null != localLicenseInfo && localLicenseInfo.getVersion() == licenseInfo.getVersion() && localLicenseInfo.getSecret().equals(licenseInfo.getSecret())) {
                //如果本地已有License且与请求结果一致，则不用重写写入License文件
                return;
            }
            file.delete();
        }
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            ((StructuredWriter) serializer).writeTo(writer);
            ((StructuredWriter) serializer).writeBooleanField("UTF-8", Boolean.TRUE);
            ((StructuredWriter) serializer).writeField(null, XMLTAG_LICENSE);
            ((StructuredWriter) serializer).writeTriple(null, XMLTAG_VERSION, licenseInfo.getVersion() + "");
            ((StructuredWriter) serializer).writeField(null, XMLTAG_PLATFORM);
            ((StructuredWriter) serializer).writeName(licenseInfo.getPlatform());
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_PLATFORM);
            ((StructuredWriter) serializer).writeField(null, XMLTAG_ID);
            ((StructuredWriter) serializer).writeName(licenseInfo.getId());
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_ID);
            ((StructuredWriter) serializer).writeField(null, XMLTAG_STARTTIME);
            ((StructuredWriter) serializer).writeName(licenseInfo.getStartTime());
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_STARTTIME);
            ((StructuredWriter) serializer).writeField(null, XMLTAG_ENDTIME);
            ((StructuredWriter) serializer).writeName(licenseInfo.getEndTime());
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_ENDTIME);
            ((StructuredWriter) serializer).writeField(null, XMLTAG_TYPE);
            ((StructuredWriter) serializer).writeName(licenseInfo.getType());
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_TYPE);
            ((StructuredWriter) serializer).writeField(null, XMLTAG_KEY);
            ((StructuredWriter) serializer).writeName(licenseInfo.getKey());
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_KEY);
            ((StructuredWriter) serializer).writeField(null, XMLTAG_SECRECT);
            ((StructuredWriter) serializer).writeName(licenseInfo.getSecret());
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_SECRECT);
            ((StructuredWriter) serializer).writeFieldRaw(null, XMLTAG_LICENSE);
            ((StructuredWriter) serializer).close();
            String xmlContent = writer.toString();
            FileOutputStream fos = new FileOutputStream(cacheLicenseFilePath);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fos.write(xmlContent.getBytes());
            fos.close();
        } catch (IOException e) {
        }
    }

    /**
     * Gives "assert:license.xml", so the default license is read from the app assets.
     */
    public String getDefaultLicensePath() {
        return ASSERT_TAG + LICENSE_FILE;
    }

    public class TrustAllManager implements X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public class HostNameNoVerify implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }

    /**
     * Gets exactly one of data or error as non-empty. An empty response body arrives as two empty
     * strings.
     */
    public interface CNetListener {
        void onReceiveData(String data, String error);
    }


}
