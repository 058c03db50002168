/*
 * Answers feature-switch questions from a switch list that PrefsUtil stores under
 * "key_switch_info". Each query calls getSwitchInfo, walks its data list for one entry code, and
 * treats a status of exactly "1" as on; some queries also parse the entry's JSON attach text into
 * GeneralatachBeanInfo and return a field or the whole bean. When the stored object or its list is
 * null, or the code is absent, each query returns its own fixed default, which is true for some
 * queries and false or a fallback value for others. Several ad queries also call
 * isOpen_Home_Insert_Ad, so that switch gates them. Nothing here writes the switch list;
 * open_VipPay_showFreeDialog is the only query that writes preferences.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

import unnamed.Logger2;
import unnamed.GeneralSwitchService;

@Route(path = "/vip/service/GeneralSwitchService", name = "通用开关服务")
public class SwitchServiceImpl implements GeneralSwitchService {
    private Context mContext;

    @Override
    public boolean Open_Home_Open_Guide() {
        // A null stored object or a null list gives false. The loop returns on the first entry
        // whose code matches, so any later entry with the same code is never read. "1".equals(...)
        // is false for any other status, null included.
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            // getSwitchInfo is called again for the loop bound, for each element and for the
            // status, so every step goes back to PrefsUtil.getObject instead of keeping one
            // reference.
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("home-open-guide".equals(info.getCode())) {
                    return "1".equals(getSwitchInfo().getData().get(i).getStatus());
                }
            }
        }
        return false;
    }

    @Override
    public boolean Open_Home_Open_Restore_Vip() {
        // Same first-match rule as Open_Home_Open_Guide, for "home-open-restore-vip": the status
        // of the first matching entry decides the result, and false is returned when the entry is
        // absent.
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("home-open-restore-vip".equals(info.getCode())) {
                    return "1".equals(getSwitchInfo().getData().get(i).getStatus());
                }
            }
        }
        return false;
    }

    public boolean Open_Lifecycle_First_Home_Insert() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // The code test and the status test share one condition, so a matching entry with
                // another status does not end the loop. With duplicates such as
                // ("open-lifecycle-first-home-insert","0") followed by (same code,"1"), the result
                // is true. This differs from the first-match queries.
                if ("open-lifecycle-first-home-insert".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean Open_Pay_Login_Page() {
        // The if/else returns the same value as the status comparison. Only the first
        // "pay-login-page" entry counts, and the result is false when that entry is absent.
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("pay-login-page".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean Open_Vip_Compliance_Prompt_Huawei() {
        // The code is compared case-sensitively, with the capital H as written. The first matching
        // entry decides the result, and false is returned when the entry is absent.
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-vip-compliance-prompt-Huawei".equals(info.getCode())) {
                    return "1".equals(getSwitchInfo().getData().get(i).getStatus());
                }
            }
        }
        return false;
    }

    @Override
    public int getAccelerate_Xmin() {
        // Fallback of 5 for every case where no usable attach is found: no list, no
        // "open-accelerate-xminute" entry, status not "1", a null attach, or fromJson returning
        // null.
        int set = 5;
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // The loop has no return or break, so every matching entry is visited. The last
                // entry that is on and parses to a non-null bean sets the result. For example,
                // attaches with accelerateMin 3 and then 8 give 8.
                if ("open-accelerate-xminute".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        // A null attach is skipped and leaves the current value, which is 5 or a
                        // value set by an earlier matching entry.
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            if (attachBeanInfo != null) {
                                // The bean's accelerateMin value is stored without range checks,
                                // so zero or a negative number from the attach is returned as
                                // given.
                                set = attachBeanInfo.getAccelerateMin();
                                Logger2.tag(Logger.acan).log("=open-accelerate-xminute ===getAccelerateMin==" + attachBeanInfo.getAccelerateMin());
                            }
                        }
                    }
                }
            }
        }

        return set;
    }

    @Override
    public boolean isClose_One_Page_Conversion() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // Uses the combined-condition form, so a "PDFtoWord_Close_One_Page_Conversion"
                // entry with status "1" anywhere in the list gives true. Otherwise the result is
                // false.
                if ("PDFtoWord_Close_One_Page_Conversion".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCopy_video_text_Either_Or() {
        // The default is true when there is no list or no "video-text-copy-either-or" entry. A
        // first matching entry with any status other than "1" gives false.
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("video-text-copy-either-or".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isHome_Click_PdfToWord_PayPop() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("home-click-pdftoword-paypop".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpenVip() {
        // Unlike most queries here, the default is true: the answer is true until an "open-vip"
        // entry is present with a status other than "1".
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-vip".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Accelerate_Xmin() {
        // Reads the same "open-accelerate-xminute" entry as getAccelerate_Xmin but ignores the
        // attach. When the entry is absent, this returns true while getAccelerate_Xmin returns 5,
        // and both results come from the same stored list.
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-accelerate-xminute".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Ad_Finish() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-ad-finish".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_ChangeIcon() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("show-ChangelIcon".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_ChangeTab_Switch() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("home_change_tab_cpad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        // This nested call runs a second full scan of the stored list for
                        // "open-home-insert-ad".
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_CountDown_Cpad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-countdown-cpad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        // This delegates to the home insert-ad gate, so both switches must allow
                        // the ad. That gate itself returns true when its own entry is missing.
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Delete_Either_Or() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-delete-either-or".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public boolean isOpen_DetailsPage() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-details-page".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Finish_VideoAd() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-finish-videoad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Ad_Finish();
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_FuncBackStrength_Switch() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open_funcback_strength".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Func_Item_SelfAd() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-func-item-selfAd".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_FunctionBack_Switch() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-tab-cpad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_FunctionHome_Cpad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-functionhome-cpad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_HomeTabStrength_Switch() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open_hometab_strength".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Home_Delete_VideoUnlock() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("home-delete-videoUnlock".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Home_Insert_Ad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-home-insert-ad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Home_Single_insert_Ad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-home-single-insert-ad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String isOpen_Home_VipPop() {
        // The string "0" is returned unless an enabled "home-vip-pop-up" entry carries an attach
        // whose popCode is non-null.
        String set = "0";
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // All matching entries are visited, and each enabled one with a non-null popCode
                // overwrites the result. The last such entry therefore wins, and an entry with a
                // null popCode keeps the earlier value.
                if ("home-vip-pop-up".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            if(attachBeanInfo!=null&&attachBeanInfo.getPopCode()!=null) {
                                set = attachBeanInfo.getPopCode();
                                Logger2.tag("dev_tag").log("=home-vip-pop-up ===getPopCode==" + set);
                            }
                        }
                    }
                }
            }
        }
        return set;
    }

    @Override
    public boolean isOpen_Kpad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-kpad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Next_Either_Or() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // Combined condition: any "open-next-either-or" entry with status "1" gives true.
                // Otherwise the result is false.
                if ("open-next-either-or".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Online_Customers() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-noVip_onlineservice-switch".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Other_HD_repair() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-other-HDrepair".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return !AppUtils.isRepairVipSelect();
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_PDF_Output_Func_Ad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("pdf-output-func-ad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_PDFtoWord_All_Free2pages() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("PDFtoWord-ALL-Free-for-the-2pages".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_PDFtoWord_Images_Free2pages() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("PDFtoWord-Images-Free-for-the-2pages".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_PDFtoWord_Text_Free2pages() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("PDFtoWord-conversion-Free-for-the-2pages".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_PayFail_Preferentiallock() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("payfail-show-coupon".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_PicRestore_Result_VideoUnLock() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("photorecovery-result-videounlock".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_RestorePic_Free_FirstOne() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-picrestore-free-firstone".equals(info.getCode())) {
                    return  "1".equals(getSwitchInfo().getData().get(i).getStatus());
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Resume_Either_Or() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-resume-either-or".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_SafeBox_Vip() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-Privacybox-vip".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Select_Document_Ad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("select-document-ad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public boolean isOpen_SetPassword_Unlock_VideoAd() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("setpassword-unlock-videoad".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_SettingPassword() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("show-setting-password".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean isOpen_Tab_HD_repair() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-HDrepair-tab".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return !AppUtils.isRepairVipSelect();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Tab_Item_SelfAd() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-tab-item-selfAd".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_VipCloseStrength_Switch() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open_vipclose_strength".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String isOpen_Vip_Agreement() {
        // The string "0" is returned unless an enabled "open-vip-agreement-compliance" entry
        // parses to a bean with a non-null vipType. When there are several such entries, the last
        // one wins.
        String set = "0";
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-vip-agreement-compliance".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            if(attachBeanInfo!=null&&attachBeanInfo.getVipType()!=null) {
                                set = attachBeanInfo.getVipType();
                                Logger2.tag("dev_tag").log("=open-vip-agreement-complianc ===getVipType==" + set);
                            }
                        }
                    }
                }
            }
        }
        return set;
    }

    /**
     * The first "open-vip-cpad" entry decides the result, and false is returned when the entry is
     * absent. Unlike the gated ad queries, this one does not call isOpen_Home_Insert_Ad.
     */
    public boolean isOpen_Vip_Cpad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-vip-cpad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Vip_Default_Place_Ad() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // Combined condition: any "vip_open_default_place_ad" entry with status "1" gives
                // true. Otherwise the result is false.
                if ("vip_open_default_place_ad".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isOpen_Vip_On_RestorePageShow_Switch() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open_restorepage_show_vip".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When "vip_pop_ad_free_func" is "1", the result comes from isOpen_Home_Insert_Ad. The entry
     * being absent or off gives false.
     */
    public boolean isOpen_Vip_Pop_Ad_Free_Func() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("vip_pop_ad_free_func".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPdfToWord_Vip_FreeConvert_Trial_Show() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // Combined condition: any "pdf_to_word_vip_free_convert_trial_show" entry with
                // status "1" gives true.
                if ("pdf_to_word_vip_free_convert_trial_show".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPrepaymentRequired() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            // The enhanced for obtains the list once, so iteration does not call getSwitchInfo per
            // element. The first "require-prepayment-before-task" entry decides the result, and
            // false is returned when the entry is absent.
            for (GeneralSwitchBean.GeneralSwitchBeanInfo switchBean : getSwitchInfo().getData()) {
                if ("require-prepayment-before-task".equals(switchBean.getCode())) {
                    return "1".equals(switchBean.getStatus());
                }
            }
        }
        return false;
    }

    /**
     * The default is true. Only a first "video-save-either-or" entry with a status other than "1"
     * gives false.
     */
    public boolean isSave_video_Either_Or() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("video-save-either-or".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public boolean isShow_AI_Function() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("ai-func-show".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isShow_Free_Word() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("pdf-select-word-free".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String isShow_FuncItem_SelfAd_Pkg() {
        // An empty string is returned unless an enabled "open-func-item-selfAd" entry carries an
        // attach with a non-null selfAdPkgName. With several such entries, the last one wins.
        String set = "";
        if (getSwitchInfo() != null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-func-item-selfAd".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            if(attachBeanInfo!=null&&attachBeanInfo.getSelfAdPkgName()!=null) {
                                set = attachBeanInfo.getSelfAdPkgName();
                                Logger2.tag("dev_tag").log("=open-func-item-selfAd===getSelfAdPkgName==" + attachBeanInfo.getSelfAdPkgName());
                           }
                        }
                    }
                }
            }
        }
        return set;
    }

    @Override
    public boolean isShow_PhotoRecovery_Switch() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("show-photoRecovery".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String isShow_Tab_SelfAd_Pkg() {
        // Same shape as isShow_FuncItem_SelfAd_Pkg, but this one reads the "open-tab-item-selfAd"
        // entry. An empty string is returned when no usable package name is found.
        String set = "";
        if (getSwitchInfo() != null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-tab-item-selfAd".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            if(attachBeanInfo!=null&&attachBeanInfo.getSelfAdPkgName()!=null) {
                                set = attachBeanInfo.getSelfAdPkgName();
                                Logger2.tag("dev_tag").log("=open-func-item-selfAd===getSelfAdPkgName==" + attachBeanInfo.getSelfAdPkgName());
                            }
                        }
                    }
                }
            }
        }
        return set;
    }

    @Override
    public boolean isUse_Free_Word() {
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // Combined condition: any "pdf-preview-word-free" entry with status "1" gives
                // true. Otherwise the result is false.
                if ("pdf-preview-word-free".equals(info.getCode()) && "1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public GeneralatachBeanInfo isUse_ScanFunc_Either_Or() {
        // Returns the whole parsed attach bean instead of one field. The result is null when the
        // switch is absent, off, has a null attach, or fails to parse, so callers must handle
        // null.
        GeneralatachBeanInfo get = null;
        if (getSwitchInfo() != null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                // Every matching entry is visited. Each enabled one that parses to a non-null bean
                // replaces the result, so the last one wins.
                if ("use-ocr-either-or".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            if(attachBeanInfo!=null) {
                                Logger2.tag(Logger.acan).log("=use-ocr-either-or ===getDailyScanCount==" + attachBeanInfo.getDailyScanCount());
                                Logger2.tag(Logger.acan).log("=use-ocr-either-or ===getTotalScanCount==" + attachBeanInfo.getTotalScanCount());
                                get = attachBeanInfo;
                            }
                        }
                    }
                }
            }
        }
        return get;
    }

    @Override
    public String open_VipPay_showAdOrCoupon() {
        // The string "0" is returned unless an enabled "open-vippay-showad" entry parses to a bean
        // with a non-null retentioMethod. With several such entries, the last one wins.
        String get = "0";
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info = getSwitchInfo().getData().get(i);
                if ("open-vippay-showad".equals(info.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            if(attachBeanInfo!=null&&attachBeanInfo.getRetentioMethod()!=null) {
                                get = attachBeanInfo.getRetentioMethod();
                                Logger2.tag("dev_tag").log("=open-vippay-showad ===getRetentioMethod==" + attachBeanInfo.getRetentioMethod());
                            }
                        }
                    }
                }
            }
        }
        return get;
    }

    @Override
    public GeneralatachBeanInfo open_VipPay_showFreeDialog() {
        // Stays null unless an enabled "open-vippay-prompt-notification" entry has a non-null
        // attach.
        GeneralatachBeanInfo info = null;
        if(getSwitchInfo()!=null&&getSwitchInfo().getData()!=null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                GeneralSwitchBean.GeneralSwitchBeanInfo info1 = getSwitchInfo().getData().get(i);
                if ("open-vippay-prompt-notification".equals(info1.getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String iattach = getSwitchInfo().getData().get(i).getAttach();
                        if (iattach != null) {
                            GeneralatachBeanInfo attachBeanInfo = JsonUtils.fromJson(iattach, GeneralatachBeanInfo.class);
                            // The three preference writes happen only when freeTime, freeTitle and
                            // freeInfo are all non-null. For example, a freeTime of "30" is stored
                            // as the int 30.
                            if (attachBeanInfo != null && attachBeanInfo.getFreeTime() != null && attachBeanInfo.getFreeTitle() != null && attachBeanInfo.getFreeInfo() != null) {
                                // Integer.parseInt runs before any write. A freeTime that is not a
                                // plain integer, such as "30s" or " 30", therefore throws
                                // NumberFormatException out of this method before any of the three
                                // values is stored.
                                PrefsUtil.getInstance().putInt("vip_showVipFreePopupActivityTime",Integer.parseInt(attachBeanInfo.getFreeTime()));
                                PrefsUtil.getInstance().putString("vip_showVipFreePopupActivityTitle",attachBeanInfo.getFreeTitle());
                                PrefsUtil.getInstance().putString("vip_showVipFreePopupActivityTitInfo",attachBeanInfo.getFreeInfo());
                            }
                            // This assignment sits outside the field check, so a bean with missing
                            // fields is still returned. A later matching entry whose attach parses
                            // to null replaces an earlier bean with null.
                            info = attachBeanInfo;
                        }
                    }
                }
            }
        }
        return info;
    }

    // Switch configuration cached in preferences
    public GeneralSwitchBean getSwitchInfo() {
        // Every query in this class reads the switch list through this call. A null result from
        // PrefsUtil.getObject makes each query fall back to its own default.
        return PrefsUtil.getInstance().getObject("key_switch_info", GeneralSwitchBean.class);
    }
    @Override
    public void init(Context context) {
        // Stores the context passed in when the service is initialised. None of the switch queries
        // take a context.
        this.mContext = context;
    }
}
