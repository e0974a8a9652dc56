package com.yy.mobile.image;

/** Size an image is decoded and cached at. */
public class ImageConfig {

    /**
     * One shared instance; its fields are final, so it never changes.
     */
    private static final ImageConfig SMALL = new ImageConfig(100, 100);

    public final int width;
    public final int height;

    public ImageConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ImageConfig smallImageConfig() {
        return SMALL;
    }
}
