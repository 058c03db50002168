package unnamed;

/**
 * Model of the EasypaySigning page; it has no requests of its own (the pay code goes through VipPayPresenter).
 */
public interface EasypaySigningModelContract extends IBaseModel {
}
