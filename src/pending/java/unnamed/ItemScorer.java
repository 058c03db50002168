package unnamed;

/**
 * Computes a score for an item.
 *
 */
public interface ItemScorer {
    /**
     * Scores the item.
     * @param item The item to score.
     * @return An integer representing the score.
     */
    int score(ScorableItem item);
}
