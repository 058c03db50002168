package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The calculator module's secret-space service, looked up by the route
 * "/calculator/service/SecretInfoService". No module of this app registers it, so lookups answer
 * null and callers go on without it.
 */
public interface SecretInfoService extends IProvider {
    /** Opens the secret space from the launcher. */
    void start();

    /** Opens the secret-space settings. */
    void openSecretSetting();

    /** Opens the secret space with its stored info. */
    void getSecretInfo();

    /** Asks for the secret before opening the space. */
    void checkSecret();
}
