package unnamed;

/**
 * The model type of an MVVM BaseViewModel. The app's view models keep their data themselves, so
 * it holds nothing.
 */
public class BaseModel {
}
