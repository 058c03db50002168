package unnamed;

/**
 * Model of the EasypayPreferential page; it has no requests of its own (the pay code goes through VipPayPresenter).
 */
public interface EasypayPreferentialModelContract extends IBaseModel {
}
