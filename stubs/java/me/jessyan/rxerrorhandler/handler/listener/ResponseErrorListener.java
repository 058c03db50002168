// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler), served by no registry here.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** Told of every error that an error-handling subscriber receives. */
public interface ResponseErrorListener {
    ResponseErrorListener EMPTY = (context, t) -> {
    };

    void handleResponseError(Context context, Throwable t);
}
