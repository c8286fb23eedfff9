package dormerix.achievements;

import dormerix.graphics.Renderer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

/**
 * A scene animation whose frames are laid out side by side in one image.
 */
final class SceneObject {
   LevelObject entry;
   private Texture image;
   int frame = 0;
   private int ticks = 0;

   SceneObject(LevelObject entry) {
      this.entry = entry;
      // the frames stand side by side in the image
      this.image = TextureLoader.load(entry.label);
   }

   // after delay updates, the next frame every speed updates
   final void update() {
      if(++this.ticks > this.entry.delay) {
         // entry.speed and entry.frames must be above zero. With delay 1, speed 2 and frames 3,
         // the frames run 0, 0, 1, 1, 2, 2, 0.
         this.frame = (this.ticks - this.entry.delay) / this.entry.speed % this.entry.frames;
      }

   }

   final void draw(int x, int y) {
      // Each frame is 1/frames of the image width, so with 3 frames, frame 1 uses u from 1/3 to
      // 2/3.
      float u = 1.0F / this.entry.frames;
      Renderer.draw(this.image, SceneRenderer.offsetX + (x + this.entry.x) * Game.scale, SceneRenderer.offsetY + (y + this.entry.y) * Game.scale, this.frame * u, 0.0F, (this.frame + 1) * u, 1.0F, this.entry.scale * Game.scale);
   }
}
