package unnamed;

/** The change-icon page's model: it asks the backend nothing. */
public interface IChangeIconModel extends IBaseModel {
}
