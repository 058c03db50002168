package unnamed;

/**
 * 接口：Registrable
 * <p>
 * 用于注册和注销操作的接口。
 */
public interface Registrable {

    /**
     * 注册方法
     * <p>
     * 实现类应该重写此方法来注册相应的操作。
     */
    void register();

    /**
     * 注销方法
     * <p>
     * 实现类应该重写此方法来注销相应的操作。
     */
    void unRegister();
}
