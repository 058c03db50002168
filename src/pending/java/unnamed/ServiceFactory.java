package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Implementations must never return null and receive a non-null context and config.
 */
public interface ServiceFactory {

    /**
     * 根据配置创建服务实例
     *
     * @param context       上下文
     * @param serviceConfig 服务配置
     * @return 创建的实例
     */
    @NonNull
    Service create(@NonNull Context context, @NonNull ServiceConfig serviceConfig);
}
