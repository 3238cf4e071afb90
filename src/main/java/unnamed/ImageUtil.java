/*
 * Resizes an image by nearest-neighbour sampling, copying one source pixel, alpha included, into
 * each target pixel.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageUtil {

  public static Image scaleImage(Image img, int w, int h) {
    int iw = img.getWidth();
    int ih = img.getHeight();

    int[] rgbcolors = new int[iw * ih];
    img.getRGB(rgbcolors, 0, iw, 0, 0, iw, ih);

    int[] clrs = new int[w * h];

    for (int y = 0; y < h; y++) {
      int syoff = y * ih / h;
      int stoff = syoff * iw;
      int toff = y * w;
      for (int x = 0; x < w; x++) {
        // The source column is x*iw/w; scaling 100 wide to 50, x=3 reads column 6.
        int stinx = x * iw / w;
        clrs[toff + x] = rgbcolors[stoff + stinx];
      }
    }

    return Image.createRGBImage(clrs, w, h, true);
  }
}
