/*
 * Wraps a Postcard built by RouterManager from a route key, lets callers add a request code under
 * the "_RequestCode" extra, and hands the postcard to a RouteNavigator.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 描述 路由跳转时候参数处理,当需要传递跳转时候的返回码时候使用
 */
public class RouteBuilder {

    private Postcard postcard;
    public RouteBuilder(String key){
        postcard = RouterManager.getInstance().build(key);
    }

    /**
     * 构建Navigator
     */
    public Navigator buildNavigator(){
        return new RouteNavigator(postcard);
    }

    /**
     * 获取Postcard
     */
    public Postcard getPostcard(){
        return postcard;
    }

    /**
     * 添加请求码
     */
    public RouteBuilder withRequestCode(int requestCode){
        postcard.withInt("_RequestCode",requestCode);
        // Returns this so calls chain, e.g. new
        // RouteBuilder(key).withRequestCode(1).buildNavigator().
        return this;
    }

}
