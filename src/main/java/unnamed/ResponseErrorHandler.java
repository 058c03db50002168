/*
 * Logs a failed request's throwable message, then shows the user a short text through
 * AppUtils2.showNotice. Unknown hosts, timeouts, HTTP errors and JSON parse errors each get their
 * own text. Any other throwable keeps the generic unknown-error text.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import retrofit2.HttpException;

/**
 * The common sdk's listener of request errors: logs the error and tells the user what kind of
 * error it was.
 */
public class ResponseErrorHandler implements ResponseErrorListener {
    private final Context context;

    public ResponseErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Logger2.tag("Catch-Error").w(t.getMessage());
        String msg = "未知错误";
        // The checks run in order, so a throwable that matches no branch, such as an IOException
        // of another kind, shows the default text.
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            msg = convertStatusCode((HttpException) t);
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        AppUtils2.showNotice(msg);
    }

    /**
     * Only 500, 404, 403 and 307 get fixed texts. Any other status, e.g. 401, falls back to
     * HttpException.message().
     */
    private String convertStatusCode(HttpException httpException) {
        if (httpException.code() == 500) {
            return "服务器发生错误";
        } else if (httpException.code() == 404) {
            return "请求地址不存在";
        } else if (httpException.code() == 403) {
            return "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            return "请求被重定向到其他页面";
        }
        return httpException.message();
    }
}
