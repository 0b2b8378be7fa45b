/*
 * Adapts BitmapPixelUtil's per-pixel callback by passing each visited pixel, with the stored array
 * and mode, to BitmapPixelUtil.applyRegion.
 */
package com.app.simple.utils;

public final class PixelRegionHandler implements BitmapPixelUtil.PixelColorHandler {
  public final int[] pixels;
  public final int mode;

  public PixelRegionHandler(int mode, int[] pixels) {
    this.pixels = pixels;
    this.mode = mode;
  }

  @Override
  public final void onHandle(final int color, final int x, final int y, final int w, final int h, final int idx) {
    BitmapPixelUtil.applyRegion(pixels, mode, color, x, y, w, h, idx);
  }
}
