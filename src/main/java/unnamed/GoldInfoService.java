package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Info service of the template's gold module, looked up by route; no module here registers one.
 */
public interface GoldInfoService extends IProvider {

    Object getInfo();
}
