/*
 * Checks, under Robolectric, how the VIP service answers isVip, isAdVip and isOverdueVip from a
 * bean cached in preferences. setUp initialises the common application and the preference store
 * before it builds and initialises the service. Each test then stores at most one bean through
 * cache and questions the service, so every answer comes from the stored vip, sideFunction and
 * advertIsAppear values.
 */
package com.dranemex.module.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.dranemex.module.vip.mvp.model.service.VipInfoServiceImpl;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * isVip per function for this app (document manager): the main functions follow the VIP state,
 * the side functions the side-function right; nothing cached means no VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipInfoServiceImplTest {
    /**
     * Rebuilt in setUp for every test, so no test sees another's service.
     */
    private VipInfoServiceImpl service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CommonApplication.init(app);
        // Mode 0 is Context.MODE_PRIVATE; cache writes through the same PrefsUtil instance that is
        // set up here.
        PrefsUtil.init(app, "FrameSPUtils", 0);
        service = new VipInfoServiceImpl();
        service.init(app);
    }

    /**
     * Builds a bean holding only the three fields these tests vary and stores it whole under
     * key_normal_vip_info, where the service finds it on its next query.
     */
    private static void cache(String vip, int sideFunction, int advertIsAppear) {
        VipInfoList.VipInfoListBean bean = new VipInfoList.VipInfoListBean();
        bean.setVip(vip);
        bean.setSideFunction(sideFunction);
        bean.setAdvertIsAppear(advertIsAppear);
        PrefsUtil.getInstance().putObject("key_normal_vip_info", bean);
    }

    @Test
    public void nothingCachedIsNoVip() {
        // With no bean stored, every function is refused, yet isAdVip still answers true.
        assertFalse(service.isVip("normal_func"));
        assertFalse(service.isVip("scan_ocr"));
        assertFalse(service.isVip("pic_restore"));
        assertTrue(service.isAdVip());
    }

    @Test
    public void unpaidUserHasNoMainFunction() {
        // vip "0" with no side right opens no main function and is not overdue, and advertIsAppear
        // 1 keeps ads on.
        cache("0", 0, 1);
        assertFalse(service.isVip("normal_func"));
        assertFalse(service.isVip("scan_ocr"));
        assertFalse(service.isOverdueVip());
        assertTrue(service.isAdVip());
    }

    @Test
    public void vipOpensTheMainFunctionsButNotTheSideOnes() {
        // vip "1" opens the main functions, ad_vip among them, but with sideFunction 0 the side
        // functions stay closed.
        cache("1", 0, 0);
        assertTrue(service.isVip("normal_func"));
        assertTrue(service.isVip("scan_ocr"));
        assertTrue(service.isVip("ad_vip"));
        assertFalse(service.isVip("pic_restore"));
        assertFalse(service.isVip("change_icon"));
        // a VIP without ads
        assertFalse(service.isAdVip());
    }

    @Test
    public void sideFunctionRightOpensOnlyTheSideFunctions() {
        // A side right of 1 opens only the side functions, even while vip is "0".
        cache("0", 1, 1);
        assertTrue(service.isVip("pic_restore"));
        assertTrue(service.isVip("change_icon"));
        assertFalse(service.isVip("scan_ocr"));
    }

    @Test
    public void expiredVipIsOverdueAndNoVip() {
        // vip "2" is the only cached value here for which isOverdueVip answers true, and it still
        // refuses normal_func.
        cache("2", 0, 1);
        assertTrue(service.isOverdueVip());
        assertFalse(service.isVip("normal_func"));
    }
}
