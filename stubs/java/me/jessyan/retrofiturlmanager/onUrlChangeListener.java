// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager), served by no registry here.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;

/** Told before and after a request's base URL is swapped. */
public interface onUrlChangeListener {
    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

    void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl);
}
