package unnamed;

/** Told the self-promotion item that SelfAdLoader built. */
public interface ItemCallback {
    void onItemLoaded(AdItem item);
}
