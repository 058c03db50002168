package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Info service of the template's gank module, looked up by route; no module here registers one.
 */
public interface GankInfoService extends IProvider {

    Object getInfo();
}
