/*
 * Playback controls taking milliseconds for buffering and seeks, plus mode setters and a state
 * query.
 */
package unnamed;

public interface MediaController {
    void setBufferDuration(long ms);

    void seekTo(long ms);

    void setShuffleMode(int shuffleMode);

    void stop();

    void setRepeatMode(int repeatMode);

    PlaybackState getPlaybackState();
}
