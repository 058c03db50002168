/*
 * A plain data holder with getters and setters; its only logic is the two checks of vip against
 * the strings "1" and "2".
 */
package unnamed;

/**
 * The user's VIP state as the VIP service hands it out: vip "1" member, "2" expired; vipTime the
 * end of membership; whether ads still show to the member (advertIsAppear 1) and how.
 */
public class VipInfo {
    /**
     * All fields stay null or 0 until set, so both checks below answer false before vip is filled
     * in.
     */
    private String id;
    private String vip;
    private String avatar;
    private String vipTime;
    private String nickName;
    private String activationTime;
    private int advertIsAppear;
    private int advertAppearType;
    private int vipNum;
    private int sideFunction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(String activationTime) {
        this.activationTime = activationTime;
    }

    public int getAdvertIsAppear() {
        return advertIsAppear;
    }

    public void setAdvertIsAppear(int advertIsAppear) {
        this.advertIsAppear = advertIsAppear;
    }

    public int getAdvertAppearType() {
        return advertAppearType;
    }

    public void setAdvertAppearType(int advertAppearType) {
        this.advertAppearType = advertAppearType;
    }

    public int getVipNum() {
        return vipNum;
    }

    public void setVipNum(int vipNum) {
        this.vipNum = vipNum;
    }

    public int getSideFunction() {
        return sideFunction;
    }

    public void setSideFunction(int sideFunction) {
        this.sideFunction = sideFunction;
    }

    /** A member now (vip "1"). */
    public boolean isVipActive() {
        // The literal comes first, so a null vip gives false instead of throwing.
        return "1".equals(vip);
    }

    /** Was a member (vip "2"). */
    public boolean isExpired() {
        // A vip that is neither "1" nor "2", null included, makes both checks false, so "not
        // active" does not imply "expired".
        return "2".equals(vip);
    }
}
