package video.loader;

/**
 * Single-method callback taking an untyped value that implementations cast themselves.
 */
public interface ValueConsumer {
    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(Object t);

}
