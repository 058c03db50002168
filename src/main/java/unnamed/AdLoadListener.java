package unnamed;

/** Follows one ad request of the ad library: asked, loaded (with a code) or failed. */
public interface AdLoadListener {
    void request(AdEntity adEntity);

    void success(AdEntity adEntity, int code);

    void fail(AdEntity adEntity, String message);
}
