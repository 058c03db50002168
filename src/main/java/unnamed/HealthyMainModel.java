package unnamed;

/** The healthy package's home model. */
public interface HealthyMainModel extends IBaseModel {
}
