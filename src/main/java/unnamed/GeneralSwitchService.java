package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

/**
 * A provider that answers the app's remote switches from the backend's answer stored under
 * "key_switch_info". Names follow the switch codes.
 */
public interface GeneralSwitchService extends IProvider {

    boolean Open_Home_Open_Guide();
    boolean Open_Home_Open_Restore_Vip();
    boolean Open_Pay_Login_Page();
    boolean Open_Vip_Compliance_Prompt_Huawei();
    int getAccelerate_Xmin();
    boolean isClose_One_Page_Conversion();
    boolean isHome_Click_PdfToWord_PayPop();
    boolean isOpenVip();
    boolean isOpen_Accelerate_Xmin();
    boolean isOpen_Ad_Finish();
    boolean isOpen_ChangeIcon();
    boolean isOpen_ChangeTab_Switch();
    boolean isOpen_CountDown_Cpad();
    boolean isOpen_Delete_Either_Or();
    boolean isOpen_DetailsPage();
    boolean isOpen_Finish_VideoAd();
    boolean isOpen_FuncBackStrength_Switch();
    boolean isOpen_Func_Item_SelfAd();
    boolean isOpen_FunctionBack_Switch();
    boolean isOpen_FunctionHome_Cpad();
    boolean isOpen_HomeTabStrength_Switch();
    boolean isOpen_Home_Delete_VideoUnlock();
    boolean isOpen_Home_Insert_Ad();
    boolean isOpen_Home_Single_insert_Ad();
    String isOpen_Home_VipPop();
    boolean isOpen_Kpad();
    boolean isOpen_Next_Either_Or();
    boolean isOpen_Online_Customers();
    boolean isOpen_Other_HD_repair();
    boolean isOpen_PDF_Output_Func_Ad();
    boolean isOpen_PDFtoWord_All_Free2pages();
    boolean isOpen_PDFtoWord_Images_Free2pages();
    boolean isOpen_PDFtoWord_Text_Free2pages();
    boolean isOpen_PayFail_Preferentiallock();
    boolean isOpen_PicRestore_Result_VideoUnLock();
    boolean isOpen_RestorePic_Free_FirstOne();
    boolean isOpen_Resume_Either_Or();
    boolean isOpen_SafeBox_Vip();
    boolean isOpen_Select_Document_Ad();
    boolean isOpen_SettingPassword();
    boolean isOpen_Tab_HD_repair();
    boolean isOpen_Tab_Item_SelfAd();
    boolean isOpen_VipCloseStrength_Switch();
    String isOpen_Vip_Agreement();
    boolean isOpen_Vip_Default_Place_Ad();
    boolean isOpen_Vip_On_RestorePageShow_Switch();
    boolean isPdfToWord_Vip_FreeConvert_Trial_Show();
    boolean isPrepaymentRequired();
    boolean isShow_AI_Function();
    boolean isShow_Free_Word();
    String isShow_FuncItem_SelfAd_Pkg();
    boolean isShow_PhotoRecovery_Switch();
    String isShow_Tab_SelfAd_Pkg();
    boolean isUse_Free_Word();
    GeneralatachBeanInfo isUse_ScanFunc_Either_Or();
    String open_VipPay_showAdOrCoupon();
    GeneralatachBeanInfo open_VipPay_showFreeDialog();
}
