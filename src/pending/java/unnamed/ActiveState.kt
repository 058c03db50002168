/*
 * A single incomplete state whose text form is Active.
 */
package unnamed

internal object ActiveState : IncompleteState {
    override fun toString(): String = "Active"
}
