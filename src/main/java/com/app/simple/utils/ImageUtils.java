/*
 * Turns a bitmap into a mosaic by cutting it into width-by-width cells and painting each cell in
 * its average colour, either as a filled square or as one character of a repeating text. Both
 * public methods share the same steps: getPixels copies a cell into an array, getAverage reduces
 * it to one opaque colour, and a Canvas on a new ARGB_8888 bitmap receives the shape. The output
 * size is rounded down to whole cells, while the loops still visit the partial cells at the right
 * and bottom edges.
 */
package com.app.simple.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ImageUtils {

    /*
     * 取平均色
     */
    private static int getAverage(int pixels[]) {
        // Alpha is ignored and the result is always opaque; for pixels 0xFF102030 and 0xFF304050
        // the sums are r=64, g=96, b=128, giving channels 32, 48 and 64.
        int r = 0;
        int g = 0;
        int b = 0;
        for (int j : pixels) {
            r += (j & 0xff0000) >> 16;
            g += (j & 0xff00) >> 8;
            b += (j & 0xff);
        }
        // Dividing by the full array length means that zero-filled slots from an edge cell count
        // as black.
        float count = pixels.length;
        return Color.argb(255, Math.round(r / count), Math.round(g / count), Math.round(b / count));
    }

    /*
     * 取小块
     */
    public static Bitmap getBlockBitmap(Bitmap bm, int width) {
        if (bm == null) {
            throw new IllegalArgumentException(stringDecrypt("", 108));
        }
        Bitmap bmp;
        int bh = bm.getHeight();
        int bw = bm.getWidth();

        // Each side keeps only whole cells; for a 105x50 source and width 10 this gives 100x50. A
        // width of 0 throws ArithmeticException from the modulo.
        bmp = Bitmap.createBitmap(bm.getWidth() % width == 0 ? bm.getWidth() : (bm.getWidth() / width) * width, bm.getHeight() % width == 0 ? bm.getHeight() : (bm.getHeight() / width) * width, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(bmp);
        cas.drawColor(4095);
        // The loops run to the source size, not the output size, so the last column of cells
        // starting at x=100 in the example above is drawn past the edge and clipped by the canvas.
        for (int i = 0; i < bh; i += width) {
            for (int j = 0; j < bw; j += width) {
                //取像素
                int pxbuff[] = getPixels(bm, j, i, width, width);
                //画笔填充
                Paint brush = new Paint();
                //去锯齿
                brush.setAntiAlias(true);
                //设置颜色
                brush.setColor(getAverage(pxbuff));
                //实心
                brush.setStyle(Paint.Style.FILL);
                // The square covers the full cell, even when getPixels only found part of it
                // inside the source.
                cas.drawRect(j, i, j + width, i + width, brush);
            }
        }
        return bmp;
    }

    //取16进制argb数组 include a to b的像素点
    private static int[] getPixels(Bitmap image, int x, int y, int width, int height) {
        // The array is always width*height long; slots for positions outside the bitmap stay 0,
        // and pixels are stored row by row.
        int[] resu = new int[width * height];
        //位置计数
        int kr = 0;
        //横向扫描
        for (int j = y; j < height + y && j < image.getHeight(); j++) {
            //纵向扫描
            for (int i = x; i < width + x && i < image.getWidth(); i++) {
                resu[kr++] = image.getPixel(i, j);
            }
        }
        return resu;
    }

    public static Bitmap getTextBitmap(Bitmap bm, int bgColor, String text, int width) {
        if (bm == null) {
            throw new IllegalArgumentException(stringDecrypt("", 108));
        }
        Bitmap bmp;
        int bh = bm.getHeight();
        int bw = bm.getWidth();

        // Same whole-cell rounding as getBlockBitmap, so the same clipping of edge cells applies.
        bmp = Bitmap.createBitmap(bm.getWidth() % width == 0 ? bm.getWidth() : (bm.getWidth() / width) * width, bm.getHeight() % width == 0 ? bm.getHeight() : (bm.getHeight() / width) * width, Bitmap.Config.ARGB_8888);

        Canvas cas = new Canvas(bmp);
        // The background shows wherever a glyph does not cover its cell.
        cas.drawColor(bgColor);
        int count = 0;
        for (int i = 0; i < bh; i += width) {
            for (int j = 0; j < bw; j += width) {
                //取像素
                int pxbuff[] = getPixels(bm, j, i, width, width);
                //画笔填充
                Paint brush = new Paint();
                //去锯齿
                brush.setAntiAlias(true);
                //设置颜色
                brush.setColor(getAverage(pxbuff));
                // Setting the text size to the cell width makes each glyph roughly one cell tall.
                brush.setTextSize(width);

                // 基线放在格子顶端往下一个字体上升高度处，字落在本格内
                float baseline = -brush.getFontMetrics().ascent;

                // text must be non-empty, or charAt(0) throws. Characters are taken in order
                // across rows and restart after the last one, so "AB" over three cells gives A, B,
                // A.
                cas.drawText(String.valueOf(text.charAt(count++)), j, i + baseline, brush);
                if (count == text.length()) {
                    count = 0;
                }
            }
        }

        return bmp;
    }

    private static void log(String content) {
        // Writes to standard output rather than the Android log.
        System.out.println(stringDecrypt("", 108) + content);
    }

    public static String stringDecrypt(String string, int p_key) {
        try {
            byte[] bytes = new byte[string.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int firstIndex = "".indexOf(string.toCharArray()[2 * i]);
                int secondIndex = "".indexOf(string.toCharArray()[2 * i + 1]);
                int octet = (firstIndex << 4) | secondIndex;
                bytes[i] = (byte) octet;
            }
            byte key = (byte) (0x16 ^ p_key);
            bytes[0] =  (byte) (bytes[0] ^ 0x25);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i-1] ^ bytes[i] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
