// Stand-in for the colour lookup-table library (see c.a.a.a_2): the filter and its builder.
package c.a.a.b;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Replaces each pixel's colour with the lookup table's colour at its (r, g, b) cell and keeps its
 * alpha. The table is a square image of N tiles of N x N pixels, one tile per blue level, laid out
 * in a square grid (512 x 512: 64 levels, 8 x 8 tiles).
 */
public final class f {

    private final int[] table;
    private final int size;
    private final int levels;
    private final int tilesPerRow;

    private f(Bitmap lut) {
        size = lut.getWidth();
        levels = (int) Math.round(Math.cbrt((double) size * size));
        tilesPerRow = size / levels;
        table = new int[size * size];
        lut.getPixels(table, 0, size, 0, 0, size, size);
    }

    /**
     * Filters the bitmap in place (APPLY_ON_ORIGINAL_BITMAP, RGB_TO_XYZ) and returns it.
     */
    public Bitmap a(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int blue = level(Color.blue(color));
            int x = (blue % tilesPerRow) * levels + level(Color.red(color));
            int y = (blue / tilesPerRow) * levels + level(Color.green(color));
            pixels[i] = (color & 0xFF000000) | (table[y * size + x] & 0x00FFFFFF);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private int level(int value) {
        return (value * (levels - 1) + 127) / 255;
    }

    public static final class b_2 {

        private Bitmap lut;

        public b_2 a(Bitmap lut) {
            this.lut = lut;
            return this;
        }

        /**
         * RGB_TO_XYZ is the only layout this stand-in reads.
         */
        public b_2 a(c.a.a.c.a_2.h mapping) {
            return this;
        }

        /**
         * APPLY_ON_ORIGINAL_BITMAP is the only mode this stand-in has.
         */
        public b_2 a(c.a.a.b.b_2.a_2 mode) {
            return this;
        }

        public f b() {
            return new f(lut);
        }
    }
}
