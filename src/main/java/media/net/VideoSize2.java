/*
 * Mutable holder for width, height and pixel aspect ratio, all zero until assigned.
 */
package media.net;

public final class VideoSize2 {

  public int width;
  public int height;
  public float pixelAspectRatio;

}
