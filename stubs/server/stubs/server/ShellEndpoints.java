// Part of the backend stand-in (see BackendServer): the common backend at service.example/api/.
package stubs.server;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipTypeList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.BaseResponseInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Switches, reports, VIP info and packages, pay orders, exchange codes and ad config. Every user is
 * unpaid: orders are created and never paid, no exchange code is valid, and no ad seat has an ad.
 */
final class ShellEndpoints {
    private static final String API = "service.example/api/";

    /** One package of the catalogue: id, product type, name, price, original price, days, auto-renew. */
    private static final String[][] PACKAGES = {
            {"101", "1", "月度会员", "25.00", "38.00", "30", "0"},
            {"102", "1", "季度会员", "58.00", "98.00", "90", "0"},
            {"103", "1", "连续包年", "128.00", "298.00", "365", "1"},
            {"201", "2", "高清修复月卡", "19.90", "39.90", "30", "0"},
            {"301", "3", "修复加速", "6.00", "12.00", "1", "0"},
            {"401", "4", "高清修复10次", "9.90", "19.90", "365", "0"},
    };
    /** The package offered when the user closes the VIP page ("closeDiscount"). */
    private static final String[] DISCOUNT = {"109", "1", "连续包年(限时)", "98.00", "298.00", "365", "1"};

    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicLong orderSeq = new AtomicLong(System.currentTimeMillis() % 1000000);

    static void register(BackendServer server) {
        ShellEndpoints e = new ShellEndpoints();
        server.route("POST", API + "switch/config", e::switches);
        server.route("POST", API + "report/activation", e::activation);
        for (String r : new String[]{"function", "resume", "infusion", "login", "userEvent", "behaviorStep"}) {
            server.route("POST", API + "report/" + r, ShellEndpoints::ok);
        }
        server.route("POST", API + "vip/info", e::vipInfo);
        server.route("POST", API + "vip/consumable", e::consumableVipInfo);
        server.route("POST", API + "vip/packages", e::packages);
        server.route("POST", API + "pay/order", e::payOrder);
        server.route("GET", API + "pay/data", e::payData);
        server.route("POST", API + "vip/exchangeCode", ShellEndpoints::exchangeCode);
        server.route("POST", API + "ad/config", ShellEndpoints::adConfig);
        server.route("POST", API + "ad/report", ShellEndpoints::ok);
    }

    /**
     * Each switch the client asks for, with the default it sends (SwitchConfigFactory's); a
     * switch's attachment (its settings, e.g. the home pop-up's kind) is the system property
     * docmanager.switch.attach.CODE, none by default.
     */
    private void switches(Call call) throws java.io.IOException {
        JsonElement asked = call.json().get("switchInfos");
        List<GeneralSwitchBean.GeneralSwitchBeanInfo> data = new ArrayList<>();
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement s : asked.getAsJsonArray()) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = new GeneralSwitchBean.GeneralSwitchBeanInfo();
                info.setCode(str(s.getAsJsonObject(), "code"));
                info.setStatus(str(s.getAsJsonObject(), "status"));
                info.setAttach(System.getProperty("docmanager.switch.attach." + info.getCode()));
                data.add(info);
            }
        }
        GeneralSwitchBean answer = new GeneralSwitchBean();
        answer.setCode("200");
        answer.setMsg("success");
        answer.setData(data);
        call.reply(answer);
    }

    private void activation(Call call) throws java.io.IOException {
        call.reply(vipAnswer(unpaid(call.json())));
    }

    private void vipInfo(Call call) throws java.io.IOException {
        call.reply(vipAnswer(unpaid(call.json())));
    }

    /** Consumable VIP of one function: no uses bought, none left. */
    private void consumableVipInfo(Call call) throws java.io.IOException {
        JsonObject asked = call.json();
        VipInfoList.VipInfoListBean bean = unpaid(asked);
        bean.setFunctionName(str(asked, "functionName"));
        call.reply(vipAnswer(bean));
    }

    private void packages(Call call) throws java.io.IOException {
        JsonObject asked = call.json();
        String type = str(asked, "productType") == null ? "1" : str(asked, "productType");
        List<VipTypeList.VipTypeListBean> data = new ArrayList<>();
        if ("closeDiscount".equals(str(asked, "showMode"))) {
            data.add(pack(DISCOUNT));
        } else {
            for (String[] p : PACKAGES) {
                if (p[1].equals(type)) {
                    data.add(pack(p));
                }
            }
        }
        if (!data.isEmpty()) {
            data.get(data.size() - 1).setIsSelect("1");
        }
        VipTypeList answer = new VipTypeList();
        answer.setCode(data.isEmpty() ? "404" : "200");
        answer.setMsg(data.isEmpty() ? "no packages for product type " + type : "success");
        answer.setData(data.isEmpty() ? null : data);
        call.reply(answer);
    }

    /** Creates an order for the package and channel asked; it is never paid. */
    private void payOrder(Call call) throws java.io.IOException {
        JsonObject asked = call.json();
        String payType = str(asked, "payType");
        String packName = str(asked, "packName");
        String[] p = find(str(asked, "productId"));
        PayList answer = new PayList();
        if (p == null || payType == null) {
            answer.setCode("400");
            answer.setMsg("unknown package " + str(asked, "productId") + " or pay type " + payType);
            call.reply(answer);
            return;
        }
        String orderNo = "NO" + System.currentTimeMillis() + orderSeq.incrementAndGet();
        orders.put(orderNo, asked);
        PayList.PayListBean order = new PayList.PayListBean();
        order.setOrderNo(orderNo);
        order.setPayType(payType);
        order.setRenewType("1".equals(p[6]) ? "1" : "2");
        if ("1".equals(payType)) {
            order.setAppid("wx" + sha(packName).substring(0, 16));
            order.setPartnerid(sha("partner" + packName).substring(0, 10));
            order.setPrepayid("wx" + sha(orderNo).substring(0, 30));
            order.setNoncestr(sha(orderNo + System.nanoTime()).substring(0, 32));
            order.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
            order.setSign(sha(order.getAppid() + order.getPartnerid() + order.getPrepayid()
                    + order.getNoncestr() + order.getTimestamp()).toUpperCase());
        } else if ("2".equals(payType)) {
            order.setAliPay("out_trade_no=" + orderNo + "&total_amount=" + p[3] + "&subject=" + p[2]
                    + "&sign=" + sha(orderNo + p[3]));
        }
        answer.setCode("200");
        answer.setMsg("success");
        answer.setData(order);
        call.reply(answer);
    }

    /** Photo restore's pay data: nothing to pay for. */
    private void payData(Call call) throws java.io.IOException {
        PayList answer = new PayList();
        answer.setCode("200");
        answer.setMsg("success");
        call.reply(answer);
    }

    /** No exchange code is valid. */
    private static void exchangeCode(Call call) throws java.io.IOException {
        String code = str(call.json(), "exchangeCode");
        BaseResponseInfo answer = new BaseResponseInfo();
        answer.setCode(400);
        answer.setMsg("exchange code " + code + " is not valid");
        call.reply(answer);
    }

    /** No ad seat has an ad. */
    private static void adConfig(Call call) throws java.io.IOException {
        AdControllerInfo answer = new AdControllerInfo();
        answer.setCode(200);
        answer.setMsg("no ad for seat " + str(call.json(), "advertSeatCode"));
        call.reply(answer);
    }

    private static void ok(Call call) throws java.io.IOException {
        call.json();
        BaseResponseInfo answer = new BaseResponseInfo();
        answer.setCode(200);
        answer.setMsg("success");
        call.reply(answer);
    }

    /** An unpaid member record for the device that asks. */
    private static VipInfoList.VipInfoListBean unpaid(JsonObject asked) {
        VipInfoList.VipInfoListBean bean = new VipInfoList.VipInfoListBean();
        bean.setId("u" + sha(str(asked, "androidId") + str(asked, "oaId") + str(asked, "imei")
                + str(asked, "packName")).substring(0, 12));
        bean.setVip("0");
        bean.setVipType("0");
        bean.setAdvertIsAppear(1);
        bean.setActivationTime(str(asked, "activationTime"));
        bean.setActivationChannel(str(asked, "activationChannel"));
        bean.setAttrChannel(str(asked, "attrChannel"));
        return bean;
    }

    private static VipInfoList vipAnswer(VipInfoList.VipInfoListBean bean) {
        VipInfoList answer = new VipInfoList();
        answer.setCode("200");
        answer.setMsg("success");
        answer.setData(bean);
        return answer;
    }

    private static VipTypeList.VipTypeListBean pack(String[] p) {
        VipTypeList.VipTypeListBean bean = new VipTypeList.VipTypeListBean();
        bean.setId(p[0]);
        bean.setProductType(p[1]);
        bean.setProductName(p[2]);
        bean.setPresentPrice(p[3]);
        bean.setOriginalPrice(p[4]);
        bean.setDuration(p[5]);
        bean.setDailyPrice(new BigDecimal(p[3]).divide(new BigDecimal(p[5]), 2, RoundingMode.HALF_UP).toPlainString());
        bean.setAutomaticFee(p[6]);
        bean.setPayType("1,2");
        bean.setIsSelect("0");
        bean.setBuyButtonTxt("立即开通");
        if ("1".equals(p[6])) {
            bean.setRenewTxt("到期按" + p[3] + "元自动续费，可随时取消");
        }
        return bean;
    }

    private static String[] find(String productId) {
        if (DISCOUNT[0].equals(productId)) {
            return DISCOUNT;
        }
        for (String[] p : PACKAGES) {
            if (p[0].equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /** A string field of the request, or null. */
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String sha(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
