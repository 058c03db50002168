package unnamed;

/** The my page as its presenter sees it. */
public interface IMyFragmentView extends ViewContract {
}
