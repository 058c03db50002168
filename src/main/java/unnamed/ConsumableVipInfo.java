/*
 * A plain data holder filled through its setters; id and nickName can be set but have no getter
 * here. For example, vipNum 2 with vipAllNum 5 means two of five bought uses remain.
 */
package unnamed;

/**
 * A consumable VIP function the user bought: its uses left (vipNum) of all bought (vipAllNum).
 */
public class ConsumableVipInfo {
    private String id;
    private String nickName;
    private String functionName;
    private int vipNum;
    private int vipAllNum;

    public void setId(String id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getVipNum() {
        return vipNum;
    }

    public void setVipNum(int vipNum) {
        this.vipNum = vipNum;
    }

    public int getVipAllNum() {
        return vipAllNum;
    }

    public void setVipAllNum(int vipAllNum) {
        this.vipAllNum = vipAllNum;
    }
}
