package unnamed;

/**
 * Model of the EasypayVipSecond page; it has no requests of its own (the pay code goes through VipPayPresenter).
 */
public interface EasypayVipSecondModelContract extends IBaseModel {
}
