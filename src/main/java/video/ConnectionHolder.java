package video;

/**
 * Holds the id of one YouTube video while its player page is built.
 */
public final class ConnectionHolder {

    public final String videoId;

    public ConnectionHolder(String videoId) {
        this.videoId = videoId;
    }
}
