package unnamed;

/** A clock that gives the media position and runs at the speed of its playback parameters. */
public interface MediaClock {
    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    long getPositionUs();
}
