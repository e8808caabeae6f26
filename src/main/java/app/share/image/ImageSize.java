/*
 * Static width and height shared process-wide; each write replaces the previous value.
 */
package app.share.image;

/**
 * 最近一次生成的文字图片的宽高
 */
public class ImageSize {
    public static int width;
    public static int height;
}
