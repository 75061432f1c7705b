/*
 * Gives the shared Universal Image Loader instance, or null until that instance has been
 * initialized, so callers must check for null.
 */
package com.soldalin.platform.single.util;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderHolder {
    private static final ImageLoaderHolder instance = new ImageLoaderHolder();

    public static ImageLoaderHolder getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        return imageLoader.isInited() ? imageLoader : null;
    }
}
