package unnamed;

/**
 * Posted under "repair_vip_success_message" when a repair package has been bought.
 */
public class RepairVipSuccessEvent {
    public static final String TYPE_SUCCESS = "repair_vip_success";

    public String type;

    public RepairVipSuccessEvent(String type) {
        this.type = type;
    }
}
