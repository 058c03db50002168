package unnamed;

/** The my page's model: requests go through the VIP pay presenter. */
public interface IMyFragmentModel extends IBaseModel {
}
