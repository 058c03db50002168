package unnamed;

/**
 * Posted under "vip_success_click_message" when the VIP success page is confirmed.
 */
public class VipClickEvent {
    public int type;

    public VipClickEvent(int type) {
        this.type = type;
    }
}
