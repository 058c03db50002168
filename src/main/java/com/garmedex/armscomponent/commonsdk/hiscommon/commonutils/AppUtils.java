/*
 * Static helpers used across the app: they look up packages and intents, check network, SIM and
 * storage state, read and write the clipboard, keep flags in preferences, debounce clicks and
 * format byte counts for display. getCurrentPackageType maps the running package name to one of
 * the PACKAGE_FOR_ codes, and isHaveRestoreFuncApp, isRepairVipSelect and isMainFunc each branch
 * on that code. Some methods use CommonApplication's context or resources instead of the Context
 * they are given. Shared static state includes the cached PackageManager, the last-click timestamp
 * used by both debounce checks, and two lazily built DecimalFormats reused by several size
 * formatters.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import unnamed.Logger2;

public class AppUtils {

    /**
     * Time in milliseconds of the last click that was let through. isFastClick and
     * isFastTwoSecondClick both use it, so a call to either moves the window for both. Because it
     * starts at zero, the first call returns false.
     */
    private static long CLEAN_DELAY_CLICK_FAST = 0L;
    /**
     * Filled by getPackManager from whichever context reaches it first, then reused on every later
     * call.
     */
    private static PackageManager sPackageManager;

    /**
     * Tests the FLAG_SYSTEM bit of the calling app's own ApplicationInfo, not that of any other
     * package.
     */
    public static boolean isSystemAppliation(Context context) {//判断是否是系统应用
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * The context argument is ignored and the lookup goes through the application's context. Any
     * lookup failure, including a package that is not installed, leaves pi null and yields false.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageInfo pi = null;
        try {
            PackageManager pm = getPackManager(CommonApplication.getAppContext());
            pi = pm.getPackageInfo(uri, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pi != null) {
            return true;
        }
        return false;
    }

    /**
     * Lazy cache with no locking: the first context passed decides which PackageManager is kept,
     * and later context arguments are ignored.
     */
    public static PackageManager getPackManager(Context context) {
        if (sPackageManager != null) {
            return sPackageManager;
        } else {
            sPackageManager = context.getPackageManager();
            return sPackageManager;
        }

    }

    public static String getString(int stringId) {
        return CommonApplication.getAppContext().getResources().getString(stringId);
    }

    public static String getString(int stringId, Object... formatArgs) {
        return CommonApplication.getAppContext().getResources().getString(stringId, formatArgs);
    }

    @SuppressLint("WrongConstant")
    public static boolean isPackageExist(Context context, String packageName) {
        // True only when the activity query for an intent limited to this package returns at least
        // one entry. The context argument is not used.
        Intent mainIntent = new Intent().setPackage(packageName);
        List<ResolveInfo> list = GetInstallAppUtils.queryIntentActivities(mainIntent, PackageManager.GET_INTENT_FILTERS);
        if (list != null && list.size() >= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开其他apk
     *
     * @param mContext
     * @param packname
     */
    public static void launchapp(Context mContext, String packname) {
        // getLaunchIntentForPackage gives null when the package has no launcher activity, so the
        // package must be installed and launchable before this is called.
        Intent intent = mContext.getPackageManager().
                getLaunchIntentForPackage(packname);
        mContext.startActivity(intent);
    }

    public static boolean isOnline(Context context) {
        boolean isOnline = false;
        try {
            // A connection that is still being set up counts as online. Any failure while querying
            // connectivity is caught and reported as offline.
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isOnline = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOnline;
    }


    public static String getCopyText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read. If that item carries no text, the string concatenation
        // turns the null into the literal text null, not an empty string.
        ClipData data = cmb.getPrimaryClip();
        if (data != null) {
            if (data.getItemCount() > 0) {
                ClipData.Item item = data.getItemAt(0);
                CharSequence firstItemText = item.getText();
                Logger2.tag("wocao").info("AppUtils  getCopyText 获取剪切板内容的第一条  : "+firstItemText);
                return  "" + firstItemText;
            }
        }
        return "";
    }

    public static void copyText(Context context, String copyText) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the whole primary clip with a single plain-text item under a fixed label.
        ClipData mClipData = ClipData.newPlainText("Label", copyText);
        cmb.setPrimaryClip(mClipData);
    }
    public static void clearClipboard(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clears by overwriting with an empty plain-text clip, so getCopyText afterwards returns
        // an empty string.
        ClipData mClipData = ClipData.newPlainText("", "");
        cmb.setPrimaryClip(mClipData);
    }

    /**
     * 将字符串中的 \\uXXXX 转义序列还原为对应字符，无法解析的部分原样保留
     */
    public static String decodeUni(String unicode) {
        // Null input gives null output. Text without escapes is copied through character by
        // character.
        if (unicode == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int length = unicode.length();
        for (int i = 0; i < length; i++) {
            char c = unicode.charAt(i);
            // The bound keeps the four hex digits in range: i < length - 5 means i + 6 <= length,
            // so the substring never overruns. Example: for a backslash, u, 0041, x (length 7), at
            // i = 0 the digits parse to 65 and A is appended.
            if (c == '\\' && i < length - 5) {
                char next = unicode.charAt(i + 1);
                if (next == 'u' || next == 'U') {
                    try {
                        buffer.append((char) Integer.parseInt(unicode.substring(i + 2, i + 6), 16));
                        // Together with the loop increment this moves past the backslash, the u
                        // and all four digits. If parsing fails, the backslash falls through and
                        // is kept as a plain character.
                        i += 5;
                        continue;
                    } catch (NumberFormatException e) {
                        //不是合法的十六进制，保留反斜杠
                    }
                }
            }
            buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * Codes returned by getCurrentPackageType. They are plain mutable statics, so reassigning one
     * changes every comparison made against it.
     */
    public static int PACKAGE_FOR_NULL = 0;
    public static int PACKAGE_FOR_PIC = 1;  //回收站项目
    public static int PACKAGE_FOR_CLEAN = 2;//清理管家
    public static int PACKAGE_FOR_MYMV = 3;//小视频
    public static int PACKAGE_FOR_STAR = 4;//星座测运势
    public static int PACKAGE_FOR_WIFI = 5;//WIFI
    public static int PACKAGE_FOR_PICMONKEY = 6;//图片管家
    public static int PACKAGE_FOR_HEALTHY = 7;//健康
    public static int PACKAGE_FOR_LOCKAPP = 8;//应用锁
    public static int PACKAGE_FOR_PICLEMON = 9;//画质修复
    public static int PACKAGE_FOR_PHONEMASTER = 10;//手机管理
    public static int PACKAGE_FOR_PICTOMATO = 11;//相册
    public static int PACKAGE_FOR_RELEASEPHONE = 12;//解绑
    public static int PACKAGE_FOR_SCANMASTER = 13;//文字识别
    public static int PACKAGE_FOR_LEMONSCAN = 14;//扫描
    public static int PACKAGE_FOR_DOCMANAGER = 15;//PDF管家


    /**
     * Each branch compares the running application's package name with one fixed name, and the
     * first match wins. PACKAGE_FOR_NULL comes back when none match. Every type check in this
     * class goes through this method, so a new code also needs a branch here.
     */
    public static int getCurrentPackageType() {
        if (CommonApplication.getAppContext().getPackageName().equals("com.dranemex.picmaster")) {
            return PACKAGE_FOR_PIC;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.mgmoblie.clean")) {
            return PACKAGE_FOR_CLEAN;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.nextmg.mymv")) {
            return PACKAGE_FOR_MYMV;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.dranemex.constellation")) {
            return PACKAGE_FOR_STAR;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.fenretia.wifi")) {
            return PACKAGE_FOR_WIFI;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.dranemex.picmonkey")) {
            return PACKAGE_FOR_PICMONKEY;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.mgf.healthy")) {
            return PACKAGE_FOR_HEALTHY;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.nextmg.lockapp")) {
            return PACKAGE_FOR_LOCKAPP;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.lemon.photomaster")) {
            return PACKAGE_FOR_PICLEMON;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.mgf.scanmaste")) {
            return PACKAGE_FOR_SCANMASTER;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.fenretia.phonemater")) {
            return PACKAGE_FOR_PHONEMASTER;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.funsix.pictomato")) {
            return PACKAGE_FOR_PICTOMATO;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.mgf.releasephone")) {
            return PACKAGE_FOR_RELEASEPHONE;
        }
        if (CommonApplication.getAppContext().getPackageName().equals("com.funsix.filescan")) {
            return PACKAGE_FOR_LEMONSCAN;
        }

        if (CommonApplication.getAppContext().getPackageName().equals("com.fenretia.docmanager")) {
            return PACKAGE_FOR_DOCMANAGER;
        }
        return PACKAGE_FOR_NULL;
    }

    /**
     * Each comparison calls getCurrentPackageType again. The result is true only for
     * PACKAGE_FOR_PIC, PACKAGE_FOR_PICMONKEY and PACKAGE_FOR_PICTOMATO.
     */
    public static boolean isHaveRestoreFuncApp() {
        if (getCurrentPackageType() == PACKAGE_FOR_PIC || getCurrentPackageType() == PACKAGE_FOR_PICMONKEY || getCurrentPackageType() == PACKAGE_FOR_PICTOMATO) {
            return true;
        }
        return false;
    }

    public static boolean isRepairVipSelect() {
        if (getCurrentPackageType() == PACKAGE_FOR_PICLEMON) {
            return true;
        }
        return false;
    }

    /**
     * The same code appears between the currency marks inside PDF_FREE_USE_VIP_KEY, so changing
     * one without the other makes them disagree. Both fields are mutable statics.
     */
    public static String REQUEST_EXCHANGE_CODE = "oBb2ed49ne";
    public static String PDF_FREE_USE_VIP_KEY = "激动人心的时刻，速抢\uD83D\uDC49 ￥oBb2ed49ne￥，进入「PDF文档管家」，限时解锁专属权益，享受更多服务，这份特别，只属于你，福利多多，抓紧时间！\uD83D\uDD25";


    /**
     * Null or empty results are ignored, which leaves any earlier stored status in place.
     */
    public static void saveNormalVipStatus(String result) {
        Logger2.tag("hbqTag").debug("HttpCommonDataUtil  saveNormalVipStatus  : " + result);
        if (!TextUtils.isEmpty(result) ) {
            PrefsUtil.getInstance().putString("key_normal_vip_status", result);
        }
    }
    /**
     * Falls back to the string 0 when nothing, or an empty string, is stored.
     */
    public static String getNormalVipStatus() {
        String value = PrefsUtil.getInstance().getString("key_normal_vip_status");
        Logger2.tag("hbqTag").debug("HttpCommonDataUtil  getNormalVipStatus  : " + value);
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        return value;
    }

    /**
     * The names normal_func and ad_vip count as main in every app. Otherwise the current app type
     * selects the one name that counts: for example, PACKAGE_FOR_WIFI accepts only wifi_func, so
     * pic_restore returns false there. PACKAGE_FOR_NULL, the only code without a branch, reaches
     * the final return and accepts any name, including null or empty.
     */
    public static boolean isMainFunc(String functionName) {
        Logger2.tag("function_req").debug("AppUtils  isMainFunc functionName  : " + functionName);
        if (!TextUtils.isEmpty(functionName)) {
            if (functionName.equals("normal_func") || functionName.equals("ad_vip")) {
                Logger2.tag("function_req").debug("AppUtils  isMainFunc 属于主功能类型的位置  : " + functionName);
                return true;
            }
        }
        int currentType = getCurrentPackageType();
        if (currentType == PACKAGE_FOR_SCANMASTER || currentType == PACKAGE_FOR_LEMONSCAN || currentType == PACKAGE_FOR_DOCMANAGER) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("scan_ocr");
        } else if (currentType == PACKAGE_FOR_PIC || currentType == PACKAGE_FOR_PICMONKEY || currentType == PACKAGE_FOR_PICTOMATO) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("pic_restore");
        } else if (currentType == PACKAGE_FOR_PICLEMON) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("pic_waller");
        } else if (currentType == PACKAGE_FOR_LOCKAPP || currentType == PACKAGE_FOR_RELEASEPHONE) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("lock_app");
        } else if (currentType == PACKAGE_FOR_CLEAN || currentType == PACKAGE_FOR_PHONEMASTER) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("scan_grabage");
        } else if (currentType == PACKAGE_FOR_WIFI) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("wifi_func");
        } else if (currentType == PACKAGE_FOR_MYMV) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("video_editor");
        } else if (currentType == PACKAGE_FOR_STAR) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("star_func");
        } else if (currentType == PACKAGE_FOR_HEALTHY) {
            return !TextUtils.isEmpty(functionName) && functionName.equals("healthy_func");
        }


        return true;
    }

    /**
     * An empty stored value is turned into null, so callers only need to test for null.
     */
    public static String getAttrChannel() {
        String value = PrefsUtil.getInstance().getString("key_attrchannel");
        Logger2.tag("hbqTag").debug("HttpCommonDataUtil  getAttrChannel  : " + value);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    /**
     * Null is skipped, but an empty string is stored, and getAttrChannel then reads it back as
     * null.
     */
    public static void saveAttrChannel(String attrchannel) {
        Logger2.tag("hbqTag").debug("HttpCommonDataUtil  saveAttrChannel  : " + attrchannel);
        if (attrchannel != null) {
            PrefsUtil.getInstance().putString("key_attrchannel", attrchannel);
        }
    }

    /**
     * Debounce with a 500 ms window measured from the last accepted click, not the last attempt.
     * With 10000 stored, a call at 10300 gives 300 and returns true without touching the stamp. A
     * call at 10600 gives 600, returns false and stores 10600. Math.abs also treats a clock set
     * back by up to 500 ms as a fast click.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long sTime =Math.abs(currentTime - CLEAN_DELAY_CLICK_FAST);
        if (sTime <= 500L) {
            Logger.i(Logger.TAG, Logger.ZYTAG,"AppUtil-快速点击了-间隔时间ms: " + sTime+ "     "+ currentTime);
            return true;
        } else {
            CLEAN_DELAY_CLICK_FAST = currentTime;
            return false;
        }

    }

    /**
     * Same logic as isFastClick with a 1500 ms window and the same stamp. A click accepted by
     * isFastClick at 10000 therefore makes this method report true until 11500.
     */
    public static boolean isFastTwoSecondClick() {
        long currentTime = System.currentTimeMillis();
        long sTime =Math.abs(currentTime - CLEAN_DELAY_CLICK_FAST);
        if (sTime <= 1500L) {
            Logger.i(Logger.TAG, Logger.ZYTAG,"AppUtil-快速点击了-间隔时间ms: " + sTime+ "     "+ currentTime);
            return true;
        } else {
            CLEAN_DELAY_CLICK_FAST = currentTime;
            return false;
        }

    }

    @SuppressLint("WrongConstant")
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return GetInstallAppUtils.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).size() > 0;
    }

    /**
     * Only a BitmapDrawable yields a bitmap. Any other drawable type, or null, gives null.
     */
    public static Bitmap drawableToBitamp(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            bitmap = bd.getBitmap();
            return bitmap;
        } else {
            return null;
        }
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * Created lazily on first use by the formatters below, then shared between them and
     * formatFileSizeAsync.
     */
    private static DecimalFormat twoDecimalFormat, oneDecimalFormat;

    /**
     * needOneDecimal true selects the pattern 0 with no decimals, and false selects 0.0. Units
     * step at 1024, 1024000 and 1048576000 bytes, so the KB range ends at 1000 KiB. MB and GB
     * first drop low bits with a shift, then divide by 1024. Example with false: 1536 gives 1.5KB,
     * and 5242880 shifts to 5120, giving 5.0MB. GB always uses two decimals.
     */
    public static String formetFileSize(long size, boolean needOneDecimal) {//传入值返回大小
        DecimalFormat df;
        if (needOneDecimal) {
            df = new DecimalFormat("0");
        } else {
            df = new DecimalFormat("0.0");
        }
        String fileSizeString = "0B";
        if (size <= 0) {
            fileSizeString = "0B";
        } else if (size < 1024) {
            fileSizeString = df.format(size) + "B";
        } else if (size < 1024000) {
            fileSizeString = df.format((float) size / 1024) + "K" + "B";
        } else if (size < 1048576000) {
            fileSizeString = df.format((float) (size >> 10) / 1024) + "M" + "B";
        } else {
            fileSizeString = new DecimalFormat("0.00").format((float) (size >> 20) / 1024) + "G" + "B";
        }
        return fileSizeString;
    }

    /**
     * Emits one array holding the number, then the unit. The work runs on an io scheduler and the
     * result is delivered on the main thread. Unit boundaries are exact powers of two: 1050000000
     * bytes has size >> 30 of 0 and size >> 20 of 1001, so it shows 1001 and MB, where
     * formetFileSizeArray gives 0.98 and GB. Plain bytes keep one decimal, so 512 gives 512.0 and
     * B.
     */
    public static Observable<String[]> formatFileSizeAsync(final long size) {
        return Observable.create((ObservableEmitter<String[]> emitter) -> {
            if (oneDecimalFormat == null) {
                oneDecimalFormat = new DecimalFormat("0.0");
            }
            if (twoDecimalFormat == null) {
                twoDecimalFormat = new DecimalFormat("0.00");
            }

            String[] result = new String[2];
            //>> 是右移，表示除以了2的对应次方

            long gigaByte = size >> 30;
            if (gigaByte > 0) {
                // At 100 GiB and above the whole GiB count is shown, from 10 GiB one decimal, and
                // below that two, which keeps the number near three significant digits.
                if (size >= 107374182400L) {
                    result[0] = String.valueOf(gigaByte);
                } else {
                    if (size >= 10737418240L) {
                        result[0] = oneDecimalFormat.format((float) (size >> 20) / 1024);
                    } else {
                        result[0] = twoDecimalFormat.format((float) (size >> 20) / 1024);
                    }
                }
                result[1] = "GB";
            } else {
                long megaByte = size >> 20;
                if (megaByte > 0) {
                    if (size >= 1048576 * 100) {
                        result[0] = String.valueOf(megaByte);
                    } else {
                        result[0] = oneDecimalFormat.format((float) (size >> 10) / 1024);
                    }
                    result[1] = "MB";
                } else {
                    long kiloByte = size >> 10;
                    if (kiloByte > 0) {
                        if (size >= 1024 * 100) {
                            result[0] = String.valueOf(kiloByte);
                        } else {
                            result[0] = oneDecimalFormat.format((float) size / 1024);
                        }
                        result[1] = "KB";
                    } else {
                        if (size > 0) {
                            result[0] = oneDecimalFormat.format(size);
                            result[1] = "B";
                        } else {
                            result[0] = "0";
                            result[1] = "B";
                        }
                    }
                }
            }

            emitter.onNext(result);

        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Same number-and-unit split with decimal-style boundaries: bytes below 1000, KB below
     * 1024000, MB below 1048576000, otherwise GB. Within each unit, values of 100 or more become
     * whole numbers by shifting: 204800 gives 200 and KB, while 51200 gives 50.0 and KB. 1000
     * bytes already shows as 1.0 and KB.
     */
    public static String[] formetFileSizeArray(long size) {//传入值返回大小值需要
        String[] result = new String[2];
        if (oneDecimalFormat == null) {
            oneDecimalFormat = new DecimalFormat("0.0");
        }
        if (twoDecimalFormat == null) {
            twoDecimalFormat = new DecimalFormat("0.00");
        }
        if (size <= 0) {
            result[0] = "0";
            result[1] = "B";
        } else if (size < 1000) {
            result[0] = oneDecimalFormat.format(size);
            result[1] = "B";
        } else if (size < 1024000) {
            if (size >= 1024 * 100) {
                result[0] = String.valueOf(size >> 10);
            } else {
                result[0] = oneDecimalFormat.format((float) size / 1024);
            }
            result[1] = "KB";
        } else if (size < 1048576000) {
            if (size >= 1048576 * 100) {
                result[0] = String.valueOf(size >> 20);
            } else {
                result[0] = oneDecimalFormat.format((float) (size >> 10) / 1024);
            }
            result[1] = "MB";
        } else {
            if (size >= 107374182400L) {
                result[0] = String.valueOf(size >> 30);
            } else {
                if (size >= 10737418240L) {
                    result[0] = oneDecimalFormat.format((float) (size >> 20) / 1024);
                } else {
                    result[0] = twoDecimalFormat.format((float) (size >> 20) / 1024);
                }
            }
            result[1] = "GB";
        }

        return result;
    }

    /**
     * Joins number and unit into one string. Bytes print as a bare integer, and GB has no
     * whole-number tier, so 200 GiB prints as 200.0GB.
     */
    public static String formetSizeThreeNumber(long size) {
        if (oneDecimalFormat == null) {
            oneDecimalFormat = new DecimalFormat("0.0");
        }
        if (twoDecimalFormat == null) {
            twoDecimalFormat = new DecimalFormat("0.00");
        }
        String result = "0B";
        if (size <= 0) {
            result = "0B";
        } else if (size < 1000) {
            result = size + "B";
        } else if (size < 1024000) {
            if (size >= 1024 * 100) {
                result = (size >> 10) + "KB";
            } else {
                result = oneDecimalFormat.format((float) size / 1024) + "KB";
            }
        } else if (size < 1048576000) {
            if (size >= 1048576 * 100) {
                result = (size >> 20) + "MB";
            } else {
                result = oneDecimalFormat.format((float) (size >> 10) / 1024) + "MB";
            }
        } else {
            if (size >= 10737418240L) {
                result = oneDecimalFormat.format((float) (size >> 20) / 1024) + "GB";
            } else {
                result = twoDecimalFormat.format((float) (size >> 20) / 1024) + "GB";
            }
        }
        return result;
    }

    /**
     * Same tiers as formetSizeThreeNumber with an equals sign between number and unit, so 51200
     * gives 50.0=KB and callers can split on that sign.
     */
    public static String formetSizeThreeNumberStr(long size) {
        if (oneDecimalFormat == null) {
            oneDecimalFormat = new DecimalFormat("0.0");
        }
        if (twoDecimalFormat == null) {
            twoDecimalFormat = new DecimalFormat("0.00");
        }
        String result = "0=B";
        if (size <= 0) {
            result = "0=B";
        } else if (size < 1000) {
            result = size + "=B";
        } else if (size < 1024000) {
            if (size >= 1024 * 100) {
                result = (size >> 10) + "=KB";
            } else {
                result = oneDecimalFormat.format((float) size / 1024) + "=KB";
            }
        } else if (size < 1048576000) {
            if (size >= 1048576 * 100) {
                result = (size >> 20) + "=MB";
            } else {
                result = oneDecimalFormat.format((float) (size >> 10) / 1024) + "=MB";
            }
        } else {
            if (size >= 10737418240L) {
                result = oneDecimalFormat.format((float) (size >> 20) / 1024) + "=GB";
            } else {
                result = twoDecimalFormat.format((float) (size >> 20) / 1024) + "=GB";
            }
        }
        return result;
    }

    /**
     * Same tiers as formetSizeThreeNumber, returned as number and unit. It builds new formatters
     * on each call, and these locals shadow the shared static fields.
     */
    public static String[] formetSizeThreeNumberWithUnit(long size) {
        DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
        DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
        String[] result = new String[2];
        if (size <= 0) {
            result[0] = "0";
            result[1] = "B";
        } else if (size < 1000) {
            result[0] = size + "";
            result[1] = "B";
        } else if (size < 1024000) {
            if (size >= 1024 * 100) {
                result[0] = (size >> 10) + "";
            } else {
                result[0] = oneDecimalFormat.format((float) size / 1024) + "";
            }
            result[1] = "KB";
        } else if (size < 1048576000) {
            if (size >= 1048576 * 100) {
                result[0] = (size >> 20) + "";
            } else {
                result[0] = oneDecimalFormat.format((float) (size >> 10) / 1024) + "";
            }
            result[1] = "MB";
        } else {
            if (size >= 10737418240L) {
                result[0] = oneDecimalFormat.format((float) (size >> 20) / 1024) + "";
            } else {
                result[0] = twoDecimalFormat.format((float) (size >> 20) / 1024) + "";
            }
            result[1] = "GB";
        }
        return result;
    }

    /**
     * Cache of the lower-cased manufacturer. An empty value makes the next call try to read it
     * again.
     */
    private static String getAndroidDeviceProduct = "";

    /**
     * Any failure reading the manufacturer is swallowed, so the result is an empty string rather
     * than null.
     */
    public static String getAndroidDeviceProduct() {
        if (TextUtils.isEmpty(getAndroidDeviceProduct)) {
            try {
                getAndroidDeviceProduct = Build.MANUFACTURER.toLowerCase();
            } catch (Exception e) {

            }

        }
        if (TextUtils.isEmpty(getAndroidDeviceProduct)) {
            return "";
        }
        return getAndroidDeviceProduct;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    /**
     * Returns true unconditionally; no SDK level is checked.
     */
    public static boolean moreThan7Version() {
        return true;

    }

    /**
     * Null-safe: a null file counts as not existing.
     */
    public static boolean existsFile(File file) {
        if (file != null && file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for the fully mounted state. A read-only mount, or any exception, gives false.
     */
    public static boolean haveSDCard() {
        //出现异常时返回false
        try {
            String sdStatus = Environment.getExternalStorageState();
            return sdStatus.equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any failure, such as an unknown resource id, falls back to white instead of throwing.
     */
    public static int getColor(int colorId) {
        try {
            return CommonApplication.getAppResources().getColor(colorId);
        } catch (Exception e) {
            return Color.WHITE;
        }

    }

    /**
     * @param min 最小值
     * @param max 最大值
     * @return :返回的是int类型的随机数，n<=rand<=m
     * java中产生随机数的方法有Math.random()和Random
     * （一）Math.random()  其中Math.random()是Math类的一个方法，用来产生随机数
     * 这个方法产生一个double类型的数，范围是：  大于等于0.0且小于1.0，也就是 0.0<= Math.random() < 1.0
     * 也就是如果让你产生一个0-100之间的数为例，则可以这样写  Math.random() * 100
     * ###如果要产生一个a~b的随机数，则写成：  (int) (a + (b - a + 1) * Math.random()); //这里除了int时因为Math.random()返回double类型的值
     * 这个范例表示产生一个 0或者1中的一个。为什么呢，因为首先
     * Math.random() * 2 的值是：[ 0 ~ 2 )
     * 接着(int)( 0 ~ 2 ) 的取值就是 0或者1 这两个数 。其中（ 0 ~ 2 ）表示 大于等于0，且小于2
     */
    public static int getRandom(int min, int max) {
        // Both ends are inclusive. With min 3 and max 5, the term 3 times the random value lies in
        // [0, 3), so the sum lies in [3, 6) and truncation gives 3, 4 or 5.
        return (int) (min + (max - min + 1) * Math.random());
    }


    /**
     * Returns true unconditionally.
     */
    public static boolean checkPhonePermissionTimes() {
        return true;
    }

    /**
     * Stores the current time in milliseconds under permission_show_last_time, overwriting any
     * earlier value.
     */
    public static void updatePhonePermissionTimes() {
        //记录上一次获取的时间节点
        PrefsUtil.getInstance().putLong("permission_show_last_time", System.currentTimeMillis());
    }

    /**
     * GONE removes the view from layout as well as hiding it. A null view is skipped without
     * error.
     */
    public static void setViewGoneOrNotStateWhenNonNull(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Only an absent SIM or an unknown state gives false. Network-locked, PIN, PUK and ready give
     * true, and any state not listed keeps the initial true.
     */
    public static Boolean getSimStata(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = mTelephonyMgr.getSimState();
        Boolean simStata = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                simStata = false;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simStata = true;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                simStata = true;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                simStata = true;
                break;
            case TelephonyManager.SIM_STATE_READY:
                simStata = true;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                simStata = false;
                break;
        }
        return simStata;
    }


}
