/*
 * Drives the VIP shop's pages end to end under Robolectric against a stub backend started for each
 * test. Each test opens a page through the router, or by tapping through the home or about page.
 * It follows each started intent with started, taps buttons and uses waitFor for answers that
 * arrive on worker threads. Then it checks the requests the stub received, the pages' state, and
 * that the VIP service still reports no VIP. Every controller a test builds is kept in pages so
 * tearDown can shut it down before the server stops. Sleeps before some taps outlast the pages'
 * tap-debounce windows.
 */
package com.dranemex.module.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.vip.mvp.ui.activity.ConsumableVipActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipAgreementPopActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipForRepairSpeedActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipFuncActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipNormalActivity;
import com.dranemex.module.vip.mvp.ui.activity.EasypayWxCustomServiceActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.ExchangeCodeBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;
import unnamed.RouterManager;
import unnamed.VipInfoCallback;
import unnamed.VipPayPresenter;
import unnamed.VipService;

/** The VIP shop's jobs, each opened by its route as the app's pages open it; no order is paid. */
@RunWith(RobolectricTestRunner.class)
public class VipShopTest {
    /**
     * Records the calls it receives. last(hostPath) gives the latest call to that path, or null
     * when there is none, and received() lists them all.
     */
    private BackendServer server;
    private Application app;
    /**
     * Filled in the order pages are built, so index 0 is the first page a test opened.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // closed pages leave the event bus
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        BackendServer.stop();
    }

    /** Runs the main thread until the condition holds: the answers come from worker threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15 s deadline turns a lost answer into a failed assertion instead of an endless loop.
        // Idling the main looper runs the callbacks the workers posted, and the short sleep lets
        // those workers progress between checks.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The page that the app started next, past links to other apps. */
    private <T extends Activity> T started(Class<T> page) {
        // Idling first makes pending startActivity calls show up in the shadow's queue.
        // getNextStartedActivity removes each intent it returns, so intents are consumed in start
        // order.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Intents with no component, such as the alipays scheme link, are skipped until an
        // explicit page intent turns up.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // setup() takes the page through create, start and resume with the started intent, so it
        // reads the same extras the app passed.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    private EasypayVipNormalActivity openVipPage() throws InterruptedException {
        // Opens the page the way a document-scanning export would, with video ads off.
        RouterManager.getInstance().build("/vip/EasypayVipNormalActivity")
                .withString("pageFunction", "FUNCTION_DOCUMENT_SCANNING")
                .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .withBoolean("showVideoAds", false)
                .navigation(app);
        EasypayVipNormalActivity page = started(EasypayVipNormalActivity.class);
        RecyclerView list = page.findViewById(R.id.easy_vip_recyclerview);
        // The page is ready only once its list holds the three packages these tests expect from
        // the stub.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return page;
    }

    /** The VIP page as the my tab of home opens it: its pay button. */
    private EasypayVipNormalActivity openVipPageFromMyPage() throws InterruptedException {
        // Stored before the home page is built, so the flag is already in place when that page
        // starts.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        ActivityController<FrameHomeActivity> home = Robolectric.buildActivity(FrameHomeActivity.class).setup();
        pages.add(home);
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the my tab, whose pay button leads to the VIP page.
        home.get().findViewById(com.garmedex.frame.app.R.id.rl_thirdbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the my page takes no tap within 500 ms of the last
        Thread.sleep(600);
        home.get().findViewById(com.garmedex.frame.app.R.id.frame_pay_button).performClick();
        EasypayVipNormalActivity page = started(EasypayVipNormalActivity.class);
        RecyclerView list = page.findViewById(R.id.easy_vip_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return page;
    }

    private static void pickPackage(Activity page, int position) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.easy_vip_recyclerview);
        // Robolectric does not lay the list out on its own, and without layout
        // findViewHolderForAdapterPosition finds no holder. Measuring at 1080 px wide and at most
        // 600 px high, then laying out, creates the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pay, agree in the agreement pop-up, and wait for the pay channel's answer: a failed or
     * cancelled pay of a user without VIP or free uses leaves the payment guide flag.
     */
    private void payAndAgree(EasypayVipNormalActivity page) throws InterruptedException {
        // the pay button takes no second tap within 2 s of the last
        Thread.sleep(2100);
        // The pay button first opens the agreement pop-up, and only its confirm button lets the
        // order go ahead.
        page.findViewById(R.id.easypay_pay_button).performClick();
        EasypayVipAgreementPopActivity pop = started(EasypayVipAgreementPopActivity.class);
        pop.findViewById(R.id.easypay_vip_tv_confirm).performClick();
        waitFor(() -> PrefsUtil.getInstance().getBoolean("show_payment_guide_tip", false));
        // The loading overlay must be hidden again once the pay channel has answered.
        assertEquals(View.GONE, page.findViewById(R.id.vip_scan_relativeLayout_loading).getVisibility());
    }

    /** The text of the last toast: ToastUtils shows it in a view of its own. */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        ArrayList<View> texts = new ArrayList<>();
        // Collects the views whose text contains the given word, ignoring case, and returns the
        // first one's text, or null when none matches.
        toast.getView().findViewsWithText(texts, "微信", View.FIND_VIEWS_WITH_TEXT);
        return texts.isEmpty() ? null : ((TextView) texts.get(0)).getText().toString();
    }

    private void assertNoVip() {
        // Looked up by route, as the app's pages do, so the check uses the same service they
        // query.
        VipService vip = (VipService) RouterManager.getInstance().build("/vip/service/VipInfoService").navigation();
        assertFalse(vip.isVip("normal_func"));
        assertFalse(vip.isVip("scan_ocr"));
    }

    @Test
    public void alipayOrderOfTheVipPageEndsUnpaid() throws Exception {
        EasypayVipNormalActivity page = openVipPageFromMyPage();
        // Alipay is the default channel when packages offer it
        assertEquals(View.VISIBLE, page.findViewById(R.id.easypay_zfb_pay_linearLayout).getVisibility());
        pickPackage(page, 0);
        // The pay button's text changes to name the picked package.
        assertTrue(((TextView) page.findViewById(R.id.easypay_pay_button)).getText().toString().startsWith("立即开通(约"));

        payAndAgree(page);

        // In this test the Alipay channel sends payType "2", and the first package is product
        // "101".
        JsonObject order = server.last("service.example/api/pay/order").json();
        assertEquals("2", order.get("payType").getAsString());
        assertEquals("101", order.get("productId").getAsString());
        assertFalse(page.isFinishing());
        // the app's switches offer the coupon after a failed pay
        Intent coupon = shadowOf(app).getNextStartedActivity();
        // The coupon page is the next intent after the VIP page, because started already consumed
        // the VIP page's own intent.
        assertEquals(EasypayPreferentialActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("FUNCTION_GRZX", coupon.getStringExtra("pageFunction"));
        assertNoVip();
    }

    @Test
    public void wechatOrderFailsWithoutTheWechatApp() throws Exception {
        EasypayVipNormalActivity page = openVipPage();
        // Switching to WeChat before picking makes the order carry payType "1".
        page.findViewById(R.id.easypay_wx_pay_linearLayout).performClick();
        pickPackage(page, 0);

        payAndAgree(page);

        assertEquals("1", server.last("service.example/api/pay/order").json().get("payType").getAsString());
        assertFalse(page.isFinishing());
        assertNoVip();
    }

    @Test
    public void renewalSignedByAlipayIsCheckedAndFoundUnpaid() throws Exception {
        EasypayVipNormalActivity page = openVipPage();
        // the server marks its auto-renew package as the default one
        assertEquals(View.VISIBLE, page.findViewById(R.id.easypay_zdxf_textView).getVisibility());
        // Waits out the 2 s pay-button debounce, as payAndAgree does.
        Thread.sleep(2100);
        page.findViewById(R.id.easypay_pay_button).performClick();
        started(EasypayVipAgreementPopActivity.class).findViewById(R.id.easypay_vip_tv_confirm).performClick();
        // the order's answer opens the Alipay app on the agreement
        waitFor(() -> {
            // peek leaves the Alipay link in the queue, and started skips it later because it has
            // no component.
            Intent alipay = shadowOf(app).peekNextStartedActivity();
            return alipay != null && "alipays".equals(alipay.getScheme());
        });
        // back on the VIP page after signing in the Alipay app
        pages.get(0).pause().resume();
        EasypaySigningActivity signing = started(EasypaySigningActivity.class);
        assertTrue(page.isFinishing());

        // Moves the main looper's clock 1.6 s ahead so that delayed posts run before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600));
        waitFor(() -> signing.findViewById(R.id.easypay_relativeLayout_mian).getVisibility() == View.VISIBLE);
        Thread.sleep(2100);
        // Confirming asks the stub about the signing, and an unpaid answer swaps the main panel
        // for the pay-fail panel.
        signing.findViewById(R.id.easypay_tv_confirm).performClick();
        waitFor(() -> signing.findViewById(R.id.easypay_payfail_rlyt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, signing.findViewById(R.id.easypay_relativeLayout_mian).getVisibility());
        assertNoVip();
    }

    @Test
    public void repairSpeedPageOrdersTheSpeedUpOfItsTaskUnpaid() throws Exception {
        // as picrepair's submit page opens it for a queued task
        RouterManager.getInstance().build("/vip/EasypayVipForRepairSpeedActivity").withInt("get_repairTaskId", 42).navigation(app);
        EasypayVipForRepairSpeedActivity page = started(EasypayVipForRepairSpeedActivity.class);
        Thread.sleep(2100);
        page.findViewById(R.id.easypay_pay_button).performClick();
        // no cached package: it asks for the speed-up package, then orders it by WeChat
        waitFor(() -> server.last("service.example/api/pay/order") != null);
        JsonObject order = server.last("service.example/api/pay/order").json();
        assertEquals("42", order.get("expandInfo").getAsString());
        // With no cached package the page first fetches the speed-up package, product "301", then
        // orders it with payType "1".
        assertEquals("301", order.get("productId").getAsString());
        assertEquals("1", order.get("payType").getAsString());
        // the failed WeChat pay is reported
        waitFor(() -> server.received().stream().anyMatch(c -> c.hostPath().equals("service.example/api/report/function")
                && "VipPayFail".equals(c.json().get("behavior").getAsString())));
        assertFalse(page.isFinishing());
        assertNoVip();
    }

    @Test
    public void customerServiceOfTheAboutPageNeedsWechat() throws Exception {
        ActivityController<FrameAboutActivity> about = Robolectric.buildActivity(FrameAboutActivity.class).setup();
        pages.add(about);
        Thread.sleep(600); // no tap within 500 ms of the last
        about.get().findViewById(com.garmedex.frame.app.R.id.frame_about_customer_service).performClick();
        EasypayWxCustomServiceActivity service = started(EasypayWxCustomServiceActivity.class);
        // Without WeChat installed, the page shows this toast and finishes straight away.
        assertEquals("未安装微信，无法联系客服", lastToast());
        assertTrue(service.isFinishing());
    }

    @Test
    public void functionPageShowsThePackagesOverTheFunctionsBackground() throws Exception {
        RouterManager.getInstance().build("/vip/EasypayVipFuncActivity")
                .withString("pageFunction", "FUNCTION_IMAGE_PDF")
                .withString("pageScene", "FUNCTIONINFOTYPE_PREVIEW_PAGE_EXPORT_PDF")
                .withString("toType", "vip_pop_comefrom_func_ocr")
                .navigation(app);
        EasypayVipFuncActivity page = started(EasypayVipFuncActivity.class);
        RecyclerView list = page.findViewById(R.id.easy_vip_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // The video button offers free use, and the convert button stays hidden on this page.
        assertEquals("看视频免费使用", ((TextView) page.findViewById(R.id.easypay_video_button)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.btn_view_convert).getVisibility());
        assertEquals("成为会员", ((TextView) page.findViewById(R.id.easypay_vip_title_tv)).getText().toString());
    }

    @Test
    public void exchangeCodeIsRefused() throws Exception {
        ExchangeCodeBean code = new ExchangeCodeBean();
        // the code the app has built in
        code.setExchangeCode(AppUtils.REQUEST_EXCHANGE_CODE);
        // Set from the callback's thread and read on the main thread by waitFor, so it needs to be
        // thread-visible.
        AtomicBoolean refused = new AtomicBoolean();
        VipPayPresenter.getInstance().submitExchangeCode(app, code, new VipInfoCallback() {
            @Override
            public void updateSuccess(VipInfoList vipInfoList) {
            }

            @Override
            public void updateFail() {
                // Only a failure ends the wait. A success would leave refused false and time out.
                refused.set(true);
            }
        });
        waitFor(refused::get);
        assertNoVip();
    }

    @Test
    public void consumablePageShowsTheCreditPackagesAndNoCreditLeft() throws Exception {
        RouterManager.getInstance().build("/vip/ConsumableVipActivity")
                .withString("pageFunction", "FUNCTION_HD_BLURRYIMAGE")
                .withString("pageScene", "HIGH_DEFINITION_RECOVERY")
                .withString("toType", "vip_pop_comefraom_hd_repair")
                .withString("functionName", "hdRestoration")
                .navigation(app);
        ConsumableVipActivity page = started(ConsumableVipActivity.class);
        RecyclerView list = page.findViewById(R.id.easy_vip_recyclerview);
        // The consumable page lists a single credit package.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The package request for this page carries productType "4", and the remaining count reads
        // 0.
        assertEquals("4", server.last("service.example/api/vip/packages").json().get("productType").getAsString());
        assertEquals("剩余0次", ((TextView) page.findViewById(R.id.easypay_vip_residue_num_tv)).getText().toString());
    }

    @Test
    public void closingOffersTheCouponOnlyWhenNoLiveCouponIsStored() throws Exception {
        PrefsUtil prefs = PrefsUtil.getInstance();
        // A switch with status "1" and retentioMethod "coupon" turns on the coupon offer when the
        // VIP page closes.
        prefs.putObject("key_switch_info", new Gson().fromJson("{\"code\":\"200\",\"data\":[{\"code\":\"open-vippay-showad\","
                + "\"status\":\"1\",\"attach\":\"{\\\"retentioMethod\\\":\\\"coupon\\\"}\"}]}", GeneralSwitchBean.class));
        prefs.putString("CouponPrice", "10");
        // A failure time one second in the past marks the stored coupon as expired, so closing
        // offers a new one.
        prefs.putLong("vipFailureTime", System.currentTimeMillis() - 1000);
        EasypayVipNormalActivity page = openVipPage();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        started(EasypayPreferentialActivity.class);

        // A failure time an hour ahead keeps the stored coupon live, so closing starts no page at
        // all.
        prefs.putLong("vipFailureTime", System.currentTimeMillis() + 3600 * 1000L);
        EasypayVipNormalActivity again = openVipPage();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void couponPopupShowsTheOfferAndItsCloseStartsTheFreeVipWait() throws Exception {
        // the close of a VIP page in "coupon" mode with no live coupon stored
        unnamed.CouponPopupHelper.getInstance().showCouponPopup(false, "FUNCTION_HOME_COUPON_POPUP",
                "FUNCTIONINFOTYPE_PREFERETIA", "vip_pop_comefrome_home_pay", "close_vip_dialog_from_home_enter_pay_code");
        EasypayPreferentialActivity page = started(EasypayPreferentialActivity.class);
        TextView price = page.findViewById(R.id.easypay_preferential_num_textView);
        waitFor(() -> price.getText().length() > 0);
        // no coupon from the server: the package's own price, no count-down
        assertEquals("128.00", price.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.easypay_preferential_time_lly).getVisibility());

        // Closing stores the close time and starts VipFreeService, the free-VIP wait this test
        // checks for.
        page.findViewById(R.id.easypay_preferential_top_close).performClick();
        assertTrue(page.isFinishing());
        assertTrue(PrefsUtil.getInstance().getLong("vip_closeEasypayPreferentialActivityTime", 0) > 0);
        assertEquals("com.dranemex.module.vip.di.component.service.VipFreeService",
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
