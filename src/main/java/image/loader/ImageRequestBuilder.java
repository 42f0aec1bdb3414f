/*
 * Collects the settings of one image load in public fields that the caller fills in. build then
 * turns them into an ImageRequest, which copies them, and submits it at once. Later changes to the
 * builder do not affect requests already built, and each build call starts a new load.
 */
package image.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import imageapi.ImageSource;
import imageapi.RequestBuilder;
import imageapi.RequestListener;
import imageapi.Transformation;

import vendor.sdk.core.base.options.LoadPriority;
import vendor.sdk.core.base.options.ThreadMode;

public final class ImageRequestBuilder implements RequestBuilder {

    public final ImageCacheManager cacheManager;

    public String url;
    public LoadPriority priority;
    public ThreadMode threadMode;
    public String cachePath;
    public RequestListener listener;
    public String key;
    public boolean fade;

    public ImageView target;
    public ImageView.ScaleType scaleType;
    public Bitmap.Config config;
    /**
     * These become the request's width and height; maxWidth and maxHeight are passed on
     * separately.
     */
    public int reqWidth;
    public int reqHeight;
    public int maxWidth;
    public int maxHeight;

    public ImageSource source;
    /**
     * Becomes the request's transformation.
     */
    public Transformation decoderListener;

    public ImageRequestBuilder(ImageCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    /**
     * The source is stored before the request is constructed because the ImageRequest constructor
     * reads it from the builder.
     */
    public final ImageRequest build(ImageSource source) {
        this.source = source;
        ImageRequest img = new ImageRequest(this);
        ImageRequest.submitRequest(img);
        return img;
    }
}
