package unnamed;

/** Posted under "attrchannel_success_msg" once the attribution channel of the install is known. */
public class AttrChannelEvent {
    public static final String MSG_SUCCESS = "attr_channel_success";

    public String message;

    public AttrChannelEvent(String message) {
        this.message = message;
    }
}
