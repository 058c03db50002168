package unnamed;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Makes the JSON body of a request bean (switches, VIP info, activation) for the common backend.
 */
public class RequestBodyBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final RequestBodyBuilder INSTANCE = new RequestBodyBuilder();
    private final Gson gson = new Gson();

    private RequestBodyBuilder() {
    }

    public static RequestBodyBuilder getInstance() {
        return INSTANCE;
    }

    public static RequestBodyBuilder create() {
        return INSTANCE;
    }

    public RequestBody build(Object bean) {
        return RequestBody.create(JSON, gson.toJson(bean));
    }
}
