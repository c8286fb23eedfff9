// Stand-in for the in-house Dormerix engine, which is not had: draws textures into the frame with Java2D.
package dormerix.graphics;

import java.awt.Graphics2D;

public final class Renderer {
   public static Graphics2D graphics = null;

   // anchor: 1 centres across, 2 centres up and down, 0 is the top left
   public static void drawImage(Texture t, int x, int y, int anchor) {
      if((anchor & 1) != 0) {
         x -= t.width / 2;
      }

      if((anchor & 2) != 0) {
         y -= t.height / 2;
      }

      draw(t, x, y, 0.0F, 0.0F, 1.0F, 1.0F);
   }

   public static void draw(Texture t, float x, float y, float u0, float v0, float u1, float v1) {
      draw(t, x, y, u0, v0, u1, v1, 1.0F);
   }

   // the part u0..u1, v0..v1 of the texture, its top left at x, y, at the given scale
   public static void draw(Texture t, float x, float y, float u0, float v0, float u1, float v1, float scale) {
      int sx0 = (int)(u0 * t.width);
      int sy0 = (int)(v0 * t.height);
      int sx1 = (int)(u1 * t.width);
      int sy1 = (int)(v1 * t.height);
      int dx = (int)x;
      int dy = (int)y;
      graphics.drawImage(t.image, dx, dy, dx + (int)((sx1 - sx0) * scale), dy + (int)((sy1 - sy0) * scale), sx0, sy0, sx1, sy1, null);
   }
}
