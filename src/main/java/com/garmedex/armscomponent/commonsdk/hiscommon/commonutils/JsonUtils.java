/*
 * Static helpers convert between JSON text and Java objects, pull single fields out of JSON
 * objects, and read raw text from an app asset or an InputStream so it can then be parsed. Gson
 * handles whole-object conversion, and org.json's JSONObject handles the single-field getters.
 * Errors are not thrown to callers: most methods catch the exception, print or log it, and return
 * null, or 0 for getIntValue. The Class and Type overloads and toJson share one static Gson
 * instance, so they all use default Gson settings.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.json.JSONObject;

import unnamed.Logger2;

public class JsonUtils {

    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss SSS";

    /**
     * Shared by the Class and Type overloads. The TypeToken overload builds its own Gson on every
     * call.
     */
    private static final Gson gson = new Gson();

    /**
     * Private, so the class is used only through its static methods.
     */
    private JsonUtils() {

    }

    /**
     * 解析没有 key 的数据
     *
     * @param tg
     * @param key
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String tg, TypeToken<T> key) {
        return fromJson(tg, key, null);
    }

    public static <T> T fromJson(String tg, TypeToken<T> key, String pattern) {
        // Null or empty input returns null before any Gson is built. The TypeToken keeps the
        // generic type, e.g. new TypeToken<List<String>>(){} turns "[\"a\"]" into a List<String>
        // holding "a".
        if (TextUtils.isEmpty(tg)) return null;

        GsonBuilder gsonBuilder = new GsonBuilder();
        // 日期格式参数当前未使用
        TextUtils.isEmpty(pattern);

        Gson gson = gsonBuilder.create();
        T t = null;
        // Any exception, not only JsonSyntaxException, yields null, so a caller cannot tell
        // malformed JSON apart from a JSON null literal.
        try {
            t = gson.fromJson(tg, key.getType());
        } catch (Exception e) {
            return null;
        }
        return t;
    }

    /**
     * 从assets 目录中读取json文件
     *
     * @param context
     */
    public static String loadJSONFromAsset(Context context, String file) {
        String json = null;
        BufferedReader reader = null;
        InputStream is = null;
        // Lines are appended with no separator, so line breaks are removed from the returned text.
        try {
            is = context.getAssets().open(file);

            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            is.close();
            json = builder.toString();

        } catch (IOException ex) {
            // Any IOException, including a missing asset, is logged and turns into a null result.
            Logger2.tag(Logger.acan).debug("JsonUtils  loadJSONFromAsset   : " + ex.getMessage());
            json = null;
        }

        return json;
    }

    /**
     * 从流当中读取json字符串
     *
     * @param is
     * @return
     */
    public static String carToStr(InputStream is) {
        ByteArrayOutputStream out = null;
        // The buffer is created before the first read, so if read throws, the bytes copied so far
        // are still returned. ByteArrayOutputStream.toString decodes them with the platform
        // default charset.
        try {
            out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                out.write(buff, 0, len);

            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString();
    }


    /**
     * Same conversion as fromJson(String, Class) but typed as Object. Only JsonSyntaxException is
     * caught; other runtime exceptions reach the caller.
     */
    public static <T> Object parseJsonToBean(String json, Class<T> clazz) {
        Object object = null;
        try {
            object = gson.fromJson(json, (Type) clazz);

        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

        return object;

    }


    /***
     * 解析字符串：
     *      eg:"{\"cmd\":1003,\"ret_code\":-3,\"ret_msg\"
     *
     * @param josnStr
     * @param value
     * @return
     */
    public static String getValue(String josnStr, String value) {

        String targetValue = null;

        try {
            // getString throws when the key is missing, and that is caught, so a missing key,
            // malformed text or null input all return null. For {"cmd":1003}, getValue(s, "cmd")
            // returns "1003" because getString coerces numbers to text.
            JSONObject obj = new JSONObject(josnStr);

            if (obj != null) {
                targetValue = obj.getString(value);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return targetValue;
    }


    /***
     * 解析字符串：
     *      eg:"{\"cmd\":1003,\"ret_code\":-3,\"ret_msg\"
     *
     * @param josnStr
     * @param value
     * @return
     */
    public static int getIntValue(String josnStr, String value) {

        // 0 is returned on a missing key or bad input, so it cannot be told apart from a stored 0.
        int targetValue = 0;

        try {
            JSONObject obj = new JSONObject(josnStr);

            if (obj != null) {
                // getInt coerces: "ret_code":-3 gives -3, the string "5" gives 5, and 2.9 is
                // truncated to 2.
                targetValue = obj.getInt(value);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return targetValue;
    }

    /***
     * 解析 double
     *
     * @param josnStr
     * @param value
     * @return
     */
    public static Double getDoubleValue(String josnStr, String value) {
        // Unlike getIntValue, failure gives null rather than 0.
        Double targetValue = null;
        try {
            JSONObject obj = new JSONObject(josnStr);

            if (obj != null) {
                targetValue = obj.getDouble(value);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return targetValue;
    }

    public static <T> T fromJson(String s, Class<T> type) {

        T object = null;
        try {
            object = gson.fromJson(s, (Type) type);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

        return object;

    }


    public static String toJson(Object src) {
        String object = null;
        // A null object becomes the text "null" through JsonNull, not a null return.
        if (src == null) {
            return gson.toJson(JsonNull.INSTANCE);
        }
        try {
            object = gson.toJson(src);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

        return object;
    }


    public static Object fromJson(String json, java.lang.reflect.Type typeOfT) {
        Object object = null;
        try {
            object = gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

        return object;

    }

    /**
     * 获取json中list数据
     *
     * @param src
     * @return
     */
    public static String getListValue(String src) {
        try {
            JSONObject obj = new JSONObject(src);
            if (obj != null) {
                // An array or object under "list" comes back as its JSON text, e.g. {"list":[1,2]}
                // gives "[1,2]", which can then be passed to fromJson.
                return obj.getString("list");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
