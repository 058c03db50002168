package stubs.server;

import com.garmedex.armscomponent.commonsdk.core.ServerHosts;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.FileEncryptionUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A client set up as the app's: the hosts setting, and POST bodies encrypted with a Sign header
 * as the common sdk's GlobalConfiguration does (its interceptor is not in the build yet).
 */
final class AppClient {
    private AppClient() {
    }

    static OkHttpClient client() {
        return new OkHttpClient.Builder()
                .addInterceptor(new ServerHosts())
                .addInterceptor(chain -> {
                    Request r = chain.request();
                    if (!r.method().equals("POST")) {
                        return chain.proceed(r);
                    }
                    okio.Buffer b = new okio.Buffer();
                    r.body().writeTo(b);
                    String sealed = FileEncryptionUtil.encryptStr(b.readUtf8(), Call.BODY_KEY);
                    return chain.proceed(r.newBuilder().addHeader("Sign", "s")
                            .post(RequestBody.create(r.body().contentType(), sealed)).build());
                })
                .build();
    }

    static RequestBody json(Object bean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
    }
}
