/*
 * Declares a routable provider service that reports whether it is ready.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ServiceProvider extends IProvider {

    boolean isReady();
}
