package unnamed;

/** The finish page's model: it asks the backend nothing. */
public interface IFinishPageForPicModel extends IBaseModel {
}
