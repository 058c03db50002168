package unnamed;

/**
 * An event that carries only its type; the tag it is posted with says what it is about.
 */
public class EventMessage {
    public int type;

    public EventMessage(int type) {
        this.type = type;
    }
}
