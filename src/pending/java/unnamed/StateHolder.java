/*
 * Holds the AdSession passed to its constructor.
 */
package unnamed;

class StateHolder {


    private AdSession owner;

    StateHolder(AdSession owner) {
        this.owner = owner;
    }
}
