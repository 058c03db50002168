/*
 * Singleton that obtains the device OAID through MdidSdkHelper and hands it to a single registered
 * AppIdsUpdater. getDeviceIds first delivers a cached oaid, then guards against overlapping
 * requests with isCalling, then runs CallFromReflect. CallFromReflect loads the certificate PEM
 * from assets, passes it to InitCert, and calls InitSdk with this object as the listener; the SDK
 * then delivers the identifier through onSupport. isCalling, resultCode and oaid are shared across
 * these paths. getOaid tries a preference-stored value before asking the SDK again. Set a listener
 * with addCallback before calling getDeviceIds, because onSupport notifies only a non-null
 * listener.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.Logger2;

public class OaidHelper implements IIdentifierListener{
    /**
     * Computed when the class loads, so CommonApplication.getContext() must already return a
     * context. The name is the package name plus ".cert.pem", e.g. com.example.app.cert.pem.
     */
    public static final String ASSET_FILE_NAME_CERT = CommonApplication.getContext().getPackageName() + ".cert.pem";
    /**
     * 0 means no SDK attempt has been made yet, and getOaid checks for that before falling back to
     * stored values.
     */
    private int resultCode = 0;
    private String oaid;
    /**
     * The holder class delays creating the instance, and so loading the native library, until the
     * first getInstance call. JVM class initialisation runs that creation once.
     */
    private static class SingletonInstance {
        private static final OaidHelper INSTANCE = new OaidHelper();
    }

    public static OaidHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }


    private OaidHelper() {
        // Loads the native library the SDK depends on. A failure here surfaces as an error from
        // the first getInstance call.
        System.loadLibrary("msaoaidsec");
    }

    public interface AppIdsUpdater {

        void OnIdsAvalid(@NonNull String oaid, String where);
    }

    /**
     * Only one listener is kept, and addCallback replaces any earlier one.
     */
    private AppIdsUpdater _listener;

    public OaidHelper addCallback(AppIdsUpdater apper) {
        _listener = apper;
        return this;
    }

    public void getDeviceIds(Context cxt,String whereGetDevice) {

        Logger2.tag("wtmd").debug("OaidHelper  getDeviceIds whereGetDevice  : " + whereGetDevice);
        // A cached non-empty oaid is delivered at once and the in-flight flag is cleared. Without
        // a listener this shortcut is skipped and the SDK path runs again.
        if (!TextUtils.isEmpty(this.oaid) && this._listener != null) {
            _listener.OnIdsAvalid(this.oaid,"getDeviceIds");
            isCalling = false;
            return;
        }
        // A request made while an earlier one is pending is dropped, not queued. The listener
        // still gets the value if onSupport fires for the earlier request.
        if (isCalling) {
            return;
        }
        if (isNotUsedOaid()) {
            setOaid("");
            if (!TextUtils.isEmpty(this.oaid) && this._listener != null) {
                _listener.OnIdsAvalid(this.oaid,"getDeviceIds isNotUsedOaid");
                isCalling = false;
            }
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Set before the SDK call so that overlapping requests return at the check above.
        // onSupport, the code branches below, or a throttled CallFromReflect clear it.
        isCalling = true;
        resultCode = CallFromReflect(cxt);

        long offset = System.currentTimeMillis()-currentTime;

        Logger.exi(Logger.ZYTAG,TAG,"getDeviceIds offset: "+offset);

        // Every listed code except 1008610 clears isCalling and records an empty oaid. 1008610
        // leaves isCalling set until onSupport runs. setOaid writes only while oaid is empty, so
        // these branches never overwrite an identifier already held.
        if (resultCode == 1008616) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG,TAG,"证书未初始化或证书无效: " + resultCode);
        } else if (resultCode == 1008612) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG,TAG,"不支持的设备: " + resultCode);
        } else if (resultCode == 1008613) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG,TAG,"加载配置文件出错: " + resultCode);
        } else if (resultCode == 1008611) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG,TAG,"不支持的设备厂商: " + resultCode);
        } else if (resultCode == 1008615) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG,TAG,"sdk调用出错: " + resultCode);
        } else if (resultCode == 1008614) {
            isCalling = false;
            setOaid("");
            Logger.exi(Logger.ZYTAG,TAG,"反射调用成功 获取接口是异步的: " + resultCode);
        } else if (resultCode == 1008610) {
            Logger.exi(Logger.ZYTAG,TAG,"result ok (sync): " + resultCode);
        }

        Logger.exi(Logger.ZYTAG,TAG,"return value: " + resultCode);
    }



    public boolean cleanIsEmpty(String checkStr) {
        // Null or zero length counts as empty; any other string does not.
        if (checkStr == null) {
            return true;
        }
        try {
            if (checkStr.length() == 0) {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    public String getOaid() {
        Logger.exi(Logger.ZYTAG, TAG, "getOaid 获取 oaid : ", this.oaid, " getOaid resultCode: ", this.resultCode," getOaid isCalling: ",isCalling);
        // Only after an SDK attempt (resultCode non-zero) does an empty oaid trigger a read of the
        // "key_oaid" preference, and a new getDeviceIds if that is empty too. This method returns
        // before that request completes, so the result can still be empty.
        if (TextUtils.isEmpty(this.oaid) && resultCode != 0) {

            this.oaid = PrefsUtil.getInstance().getString("key_oaid");
            Logger.exi(Logger.ZYTAG, TAG, "getOaid 已存储 oaid : ", oaid);
            if (TextUtils.isEmpty(this.oaid)) {
                getDeviceIds(CommonApplication.getContext(),"normalGetOaid");
            }
        }
        return this.oaid;
    }

    public void setOaid(String value) {
        // Double-checked write. The outer check avoids locking once an oaid exists, and the inner
        // check stops two callers from both writing. Storing "" leaves the field empty, so a later
        // real value can still be stored. onSupport assigns oaid directly and does not go through
        // this guard.
        if (cleanIsEmpty(this.oaid)) {

            synchronized (this) {

                if (cleanIsEmpty(this.oaid))

                    this.oaid = value;

            }
        }
    }


    public static String loadPemFromAssetFile(Context cxt, String certFileName) {
        // Each line is followed by '\n', which keeps the PEM line structure that loadJSONFromAsset
        // drops. Any IOException, such as a missing asset, yields "".
        try {
            InputStream in = cxt.getAssets().open(certFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();
            String readerLine = null;

            while ((readerLine = reader.readLine()) != null) {
                builder.append(readerLine);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            return "";
        }
    }

    private final String TAG = "OaidHelper";

    private boolean isCalling;

    /**
     * initCount and initLastTime throttle InitSdk. Each call is counted, and when the count
     * reaches MAX_INIT_COUNT it resets to 0 and the time is recorded, which blocks InitSdk for the
     * next 5000 ms. Example: calls at 0, 1 and 2 s run, a call at 3 s is skipped, and a call at 8
     * s runs again.
     */
    private long initLastTime = 0;
    private int initCount = 0;
    private final int MAX_INIT_COUNT = 3;

    /*
     * 初始化证书和 SDK 获取oaid
     * @param context 应用上下文
     * @return SDK 返回的结果码
     */


    private synchronized int CallFromReflect(Context context) {

        try {

            // InitCert runs on every attempt, even when InitSdk is throttled below. An Error it
            // throws is logged and InitSdk is still tried.
            MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT));
            Logger.exi(Logger.ZYTAG, TAG, " CallFromReflect: InitCert success== ", "success");

        } catch (Error error) {

            Logger.exi(Logger.ZYTAG, TAG, " CallFromReflect: InitCert Error== ", error.getMessage());

            error.printStackTrace();
        }

        // Starts from the previous resultCode, so a throttled call or an Error from InitSdk hands
        // the last code back to getDeviceIds.
        int errCode = resultCode;
        long current = System.currentTimeMillis();
        if (initCount <= MAX_INIT_COUNT && (current - initLastTime) > 5000) {
            try {
                errCode = MdidSdkHelper.InitSdk(context, true,this);
                initCount++;
                if (initCount == MAX_INIT_COUNT) {
                    initCount = 0;
                    initLastTime = System.currentTimeMillis();

                }
            } catch (Error error) {
                error.printStackTrace();
            }

        } else {
            // InitSdk is not called on this path, so isCalling is cleared here to let later
            // requests through.
            isCalling = false;
        }


        return errCode;
    }

    // 魅族厂商判断当前不生效，始终使用oaid
    private boolean isNotUsedOaid() {
        boolean notUsedOaid = false;
        String brand = Build.MANUFACTURER;
        "meizu".equalsIgnoreCase(brand);
        return notUsedOaid;
    }

    /**
     * OAID SDK 的结果回调
     *
     * @param supplier
     */
    @Override
    public void onSupport(IdSupplier supplier) {
        // isCalling is cleared before the null check, so a new getDeviceIds can proceed even when
        // supplier is null. oaid is then assigned directly from the supplier, and the listener is
        // told only about a non-empty value.
        isCalling = false;

        Logger.exi(Logger.ZYTAG, TAG, " OnSupport: ---");

        if (supplier == null) {

            Logger.exi(Logger.ZYTAG, TAG, " OnSupport: _supplier == null");
            return;

        }

        oaid = supplier.getOAID();
        Logger.exi(Logger.ZYTAG, TAG, " OnSupport: oaid == ", oaid);
        Logger.exi(Logger.ZYTAG, TAG, " OnSupport: resultCode == ", resultCode);
        Logger.exi(Logger.ZYTAG, TAG, " OnSupport: isCalling == ", isCalling);

        Logger.exi(Logger.ZYTAG, TAG, " OnSupport: " + oaid);
        if (!TextUtils.isEmpty(oaid) && this._listener != null)
            this._listener.OnIdsAvalid(oaid,"onSupport");


    }
}
