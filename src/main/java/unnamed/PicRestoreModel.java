package unnamed;

/**
 * Model of the scan result page.
 */
public interface PicRestoreModel extends IBaseModel {
}
