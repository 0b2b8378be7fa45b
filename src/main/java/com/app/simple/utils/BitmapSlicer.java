/*
 * Splits one bitmap into a grid of equal tiles. slice reads the grid size from a BitmapSlicer and
 * returns the tiles in a list, left to right within each row and top row first, so tile (row,
 * column) sits at index row * columns + column.
 */
package com.app.simple.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

// Cuts a picture into rows x columns equal pieces (the nine-grid cut is 3 x 3), row by row.
public class BitmapSlicer {
    public final int rows;
    public final int columns;

    public BitmapSlicer(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public static List<Bitmap> slice(BitmapSlicer slicer, Bitmap bitmap) {
        // Integer division drops leftover pixels: a 100 px wide bitmap in 3 columns gives 33 px
        // tiles, so the last pixel column is never copied.
        int width = bitmap.getWidth() / slicer.columns;
        int height = bitmap.getHeight() / slicer.rows;
        List<Bitmap> pieces = new ArrayList<>(slicer.rows * slicer.columns);
        for (int row = 0; row < slicer.rows; row++) {
            for (int column = 0; column < slicer.columns; column++) {
                pieces.add(Bitmap.createBitmap(bitmap, column * width, row * height, width, height));
            }
        }
        return pieces;
    }
}
