/*
 * Groups five int constants, 1 through 5, in an annotation type that declares no elements.
 */
package com.garmedex.frame.app.indef;

public @interface LoginType {
    //用户是会员
    int USER_IS_VIP = 1;
    //用户没有会员，走看激励视频
    int OPEN_VIDEO = 2;
    //用户没有会员和视频就弹屏引导开通会员
    int OPEN_VIP = 3;
    //用户没有会员和激励视频就弹屏用户选择插屏结果判断
    int OPEN_VIDEO_TIME_IN = 4;

    //用户没有会员和广告，提示广告给的权益不够
    int NOT_HAVE_AD_CONFIG = 5;


}
