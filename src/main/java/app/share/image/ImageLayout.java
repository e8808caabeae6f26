/*
 * Shared static text layout values, overwritten by ImageWriteTask while it measures lines.
 */
package app.share.image;

public class ImageLayout {
    // 图片的宽
    public static int maxWidth = 270;

    // 图片的高
    public static int totalHeight = 15;

    public static int[] lineHeights = new int[3];
    /**
     * Index i gives the size for line i, so this caps how many lines can be laid out at three.
     */
    public static float[] textSizes = {60.0F, 30.0F, 10.0F};

}
