/*
 * Calls the common backend through the ApiService and AdConfigApi Retrofit interfaces that the app
 * component hands out, against a BackendServer started before each test. Each call blocks on the
 * first value it emits. The tests assert the fake's fixed answers for switches, function reports,
 * VIP info, packages, pay orders and ad seats. One test also stores the switch answer in PrefsUtil
 * and reads it back through the GeneralSwitchService that the router provides.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;

import java.util.List;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdConfigApi;
import unnamed.AdConfigRepository;
import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.GeneralSwitchService;
import unnamed.RequestBodyBuilder;
import unnamed.RouterManager;
import unnamed.SwitchConfigFactory;

/** The common backend's endpoints, called through ApiService / AdConfigApi of the app's own Retrofit. */
@RunWith(RobolectricTestRunner.class)
public class ShellEndpointsTest {
    private BackendServer server;
    private ApiService api;
    private AdConfigApi adApi;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server is kept so a test can look up the last request it received at a path.
        server = BackendServer.start();
        api = AppUtils2.getAppComponent(app).getApiService().getService(ApiService.class);
        adApi = AppUtils2.getAppComponent(app).getApiService().getService(AdConfigApi.class);
    }

    /**
     * Serializes a bean with the same builder the app uses.
     */
    private static RequestBody body(Object bean) {
        return RequestBodyBuilder.getInstance().build(bean);
    }

    /**
     * Every pay bean shares androidId "a1"; only the product type varies between calls.
     */
    private static PayCommentBean pay(String productType) {
        PayCommentBean bean = new PayCommentBean();
        bean.setAndroidId("a1");
        bean.setProductType(productType);
        return bean;
    }

    @Test
    public void switchesAnswerTheDefaultsOfThisApp() {
        // The switch request is built for the current package type. The answer must hold one entry
        // per switch asked for.
        SwitchBean asked = SwitchConfigFactory.createSwitchConfig(AppUtils.getCurrentPackageType());
        GeneralSwitchBean answer = api.getGeneralSwitch(RequestBodyBuilder.create().build(asked)).blockingFirst();
        assertEquals("200", answer.getCode());
        assertEquals(asked.getSwitchInfos().size(), answer.getData().size());
        // getSwitchData answers as many entries as getGeneralSwitch does for the same request.
        assertEquals(answer.getData().size(), api.getSwitchData(RequestBodyBuilder.getInstance().build(asked))
                .blockingFirst().getData().size());

        // Stored as the app stores it, the switch service reads the defaults back.
        PrefsUtil.getInstance().putObject("key_switch_info", answer);
        // The put above must come first, because the service looked up here reads what was stored.
        GeneralSwitchService switches = RouterManager.getInstance().navigation(GeneralSwitchService.class);
        assertTrue(switches.isOpenVip());
        assertTrue(switches.isShow_AI_Function());
        assertFalse(switches.Open_Pay_Login_Page());
        assertEquals(5, switches.getAccelerate_Xmin());
    }

    @Test
    public void reportsAreReadAndAccepted() {
        FunctionReportInfo report = new FunctionReportInfo();
        report.setPageFunction("pdf_to_word");
        BaseResponseInfo answer = api.reportFunction(body(report)).blockingFirst();
        assertEquals(200, answer.getCode());
        // last() returns the latest request to that path, and json() parses its body, so this
        // checks what the app sent rather than what it got back.
        assertEquals("pdf_to_word",
                server.last("service.example/api/report/function").json().get("pageFunction").getAsString());
        // The activation report answers vip "0", the same unpaid state as the VIP queries.
        assertEquals("0", api.reportActivation(body(pay("1"))).blockingFirst().getData().getVip());
    }

    @Test
    public void vipInfoIsUnpaid() {
        VipInfoList answer = api.patch(body(pay("1"))).blockingFirst();
        assertEquals("200", answer.getCode());
        assertEquals("0", answer.getData().getVip());
        // patch and getVipInfo return the same record id for the same androidId.
        assertEquals(answer.getData().getId(), api.getVipInfo(body(pay("1"))).blockingFirst().getData().getId());

        PayCommentBean consumable = pay("4");
        consumable.setFunctionName("hdRestoration");
        // Product type "4" together with a function name answers that function's use count, which
        // is 0 here.
        VipInfoList.VipInfoListBean uses = api.delete(body(consumable)).blockingFirst().getData();
        assertEquals("hdRestoration", uses.getFunctionName());
        assertEquals(0, uses.getVipAllNum());
    }

    @Test
    public void packagesOfAProductType() {
        List<VipTypeList.VipTypeListBean> normal = api.post(body(pay("1"))).blockingFirst().getData();
        assertEquals(3, normal.size());
        assertEquals(1, normal.stream().filter(p -> "1".equals(p.getIsSelect())).count());
        // 128.00 / 365 = 0.3507, which shows as "0.35" at two decimals.
        assertEquals("0.35", normal.get(2).getDailyPrice()); // 128.00 over 365 days

        PayCommentBean discount = pay("1");
        discount.setShowMode("closeDiscount");
        // showMode "closeDiscount" cuts the list for type "1" down to a single package.
        assertEquals(1, api.post(body(discount)).blockingFirst().getData().size());

        // An unknown product type gets code "404" with null data rather than an empty list.
        VipTypeList none = api.post(body(pay("9"))).blockingFirst();
        assertEquals("404", none.getCode());
        assertNull(none.getData());
    }

    @Test
    public void payOrderIsCreatedButNeverPaid() {
        PayCommentBean order = pay("1");
        order.setProductId("103");
        order.setPayType("1");
        // The order answers an orderNo and a prepayid starting with "wx". VIP stays "0" afterwards
        // because nothing completes the payment.
        PayList answer = api.put(body(order)).blockingFirst();
        assertEquals("200", answer.getCode());
        assertNotNull(answer.getData().getOrderNo());
        assertTrue(answer.getData().getPrepayid().startsWith("wx"));
        assertEquals("0", api.getVipInfo(body(pay("1"))).blockingFirst().getData().getVip());

        // An unknown product id gets code "400".
        order.setProductId("nope");
        assertEquals("400", api.put(body(order)).blockingFirst().getCode());
    }

    @Test
    public void adSeatsHaveNoAd() {
        // The body is built by AdConfigRepository for the seat code. The answer is 200 with null
        // data and a msg ending in that code.
        AdControllerInfo answer = adApi.getAdConfig(AdConfigRepository.getInstance().buildRequestBody("open_normal_kp")).blockingFirst();
        assertEquals(200, answer.getCode());
        assertNull(answer.getData());
        assertTrue(answer.getMsg().endsWith("open_normal_kp"));
    }
}
