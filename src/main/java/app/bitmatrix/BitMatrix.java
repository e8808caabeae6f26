/*
 * Grid of bytes stored row-major as data[y][x], with height rows of width cells, that renders
 * cells holding 0 and 1 as text.
 */
package app.bitmatrix;

public final class BitMatrix {

    public final byte[][] data;
    public final int width;
    public final int height;

    public BitMatrix(int width, int height) {
        // Rows come first, so get and set take x as the column and y as the row; indexes outside
        // the grid throw ArrayIndexOutOfBoundsException.
        data = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return data[y][x];
    }

    public void set(int x, int y, int bit) {
        // The int is narrowed to a byte, so 257 is stored as 1.
        data[y][x] = (byte) bit;
    }

    public void setBit(int x, int y, boolean bit) {
        data[y][x] = (byte) (bit ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; y++) {
            byte[] bitsY = data[y];
            for (int x = 0; x < width; x++) {
                // A 2x1 matrix holding 1 then 0 renders as " 1 0" plus a newline; any other value
                // becomes a tab.
                switch (bitsY[x]) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("\t");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
