package unnamed;

/**
 * What the picture detail dialog asks of its page: restore or delete the shown item, and the
 * page it closed on.
 */
public interface PicDetailCallback {
    void onRestore(PicDetailItem item);

    void delete(PicDetailItem item);

    void dismiss(int position);
}
