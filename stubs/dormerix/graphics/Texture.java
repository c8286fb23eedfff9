// Stand-in for the in-house Dormerix engine, which is not had: an image that the game draws.
package dormerix.graphics;

import java.awt.image.BufferedImage;

public final class Texture {
   public final BufferedImage image;
   public final int width;
   public final int height;

   public Texture(BufferedImage image) {
      this.image = image;
      this.width = image.getWidth();
      this.height = image.getHeight();
   }
}
