/*
 * Adapts BitmapPixelUtil's per-pixel callback for work that needs two pixel arrays, passing both
 * arrays, the mode and each visited pixel to BitmapPixelUtil.applyPair.
 */
package com.app.simple.utils;

public final class PixelPairHandler implements BitmapPixelUtil.PixelColorHandler {
  public final int[] pixels;
  public final int mode;
  public final int[] secondPixels;

  public PixelPairHandler(final int[] pixels, final int[] secondPixels, final int mode) {
    this.pixels = pixels;
    this.mode = mode;
    this.secondPixels = secondPixels;
  }

  @Override
  public final void onHandle(final int color, final int x, final int y, final int w, final int h, final int idx) {
    BitmapPixelUtil.applyPair(pixels, mode, secondPixels, color, x, y, w, h, idx);
  }
}
