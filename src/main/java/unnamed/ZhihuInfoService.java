package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Info service of the template's zhihu module, looked up by route; no module here registers one.
 */
public interface ZhihuInfoService extends IProvider {

    Object getInfo();
}
