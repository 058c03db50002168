package unnamed;

import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

/**
 * Hears the switches that the server sent.
 */
public interface GeneralSwitchCallback {
    void onSwitchLoaded(GeneralSwitchBean generalSwitchBean);
}
