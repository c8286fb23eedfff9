/*
 * Turns the game's 480 x 800 design coordinates into window pixels, multiplying by Game.scale and
 * adding the offsets that prepareLevel sets. drawAt places an image by its top left corner and
 * drawCentred by its middle. The bug and score-popup helpers build on these two. release drops the
 * shared frame arrays of Bug and ScorePopups.
 */
package dormerix.achievements;

import dormerix.graphics.Renderer;
import dormerix.graphics.Texture;

public final class SceneRenderer {
   // where the 480 x 800 design stands in the window
   public static float offsetX = 0.0F;
   public static float offsetY = 0.0F;

   public static void drawBug(Bug bug) {
      drawAt(Bug.bugFrames[bug.type][bug.frame], bug.left, bug.top);
      if(bug.frozen) {
         // The frost overlay uses the bug's own frame index and is drawn after the bug, so it
         // lands on top.
         drawAt(Bug.freezeFrames[bug.frame], bug.left, bug.top);
      }

   }

   public static void drawFlyingBug(Bug bug) {
      drawAt(Bug.bugFrames[bug.type][bug.frame], bug.drawX, bug.drawY);
   }

   public static void drawPoint(ScorePopups point) {
      Texture[] images = ScorePopups.images;
      if(point.type == 1) {
         // A popup of type 1 draws from the minus frames.
         images = ScorePopups.minusImages;
      }

      drawCentred(images[point.frame], point.x, point.y, point.scale);
   }

   // the top left at x, y of the game's coordinates
   static void drawAt(Texture image, float x, float y) {
      Renderer.draw(image, offsetX + x * Game.scale, offsetY + y * Game.scale, 0.0F, 0.0F, 1.0F, 1.0F, Game.scale);
   }

   static void drawCentred(Texture image, float x, float y, float scale) {
      float r = Game.scale * scale;
      // The half-size offset is taken after scaling. A 64 px wide image at x 100, with both scales
      // at 1, gets its left edge at 68.
      Renderer.draw(image, offsetX + x * Game.scale - image.width * r / 2.0F, offsetY + y * Game.scale - image.height * r / 2.0F, 0.0F, 0.0F, 1.0F, 1.0F, r);
   }

   public static void release() {
      Bug.bugFrames = null;
      Bug.freezeFrames = null;
      Bug.corkFrames = null;
      ScorePopups.images = null;
      ScorePopups.minusImages = null;
   }
}
