/*
 * An interface that adds no members to IBaseModel.
 */
package unnamed;

public interface ImageTask extends IBaseModel {}
