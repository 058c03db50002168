package unnamed;

/**
 * Puts device identifier lookups and the background-state check behind one interface.
 */
public interface DeviceInfoProvider {

    // 获取 Android ID
    String getAndroidId();

    // 获取 Subscriber ID
    String getSubscriberId();

    // 判断应用是否处于后台运行状态
    boolean isBackgroundRunning();
}
