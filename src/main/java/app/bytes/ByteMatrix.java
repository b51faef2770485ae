/*
 * Holds a byte grid stored row by row as cells[y][x], with width columns and height rows. get and
 * set take x first. toString draws each row as one line, printing 0 and 1 as digits and any other
 * value as blank space.
 */
package app.bytes;

public final class ByteMatrix {

    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        // The outer array is indexed by y, so its length is height; an x or y out of range throws
        // ArrayIndexOutOfBoundsException.
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        // Only the low 8 bits of value are kept; for example, 300 is stored as 44.
        cells[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }

        
        @Override
        public String toString() {
            final StringBuilder result = new StringBuilder(2 * this.width * this.height + 2);
            for (int y = 0; y < height; ++y) {
                final byte[] bytesY = this.cells[y];
                for (int x = 0; x < this.width; ++x) {
                    byte bits = bytesY[x];
                    // Each cell takes two characters so columns stay aligned; a cell holding -1
                    // prints as two spaces.
                    switch (bits) {
                        case 0:
                            result.append(" 0");
                            break;
                        case 1:
                            result.append(" 1");
                            break;
                        default:
                            result.append("  ");
                    }
                }
                result.append('\n');
            }
            return result.toString();
        }
    }
