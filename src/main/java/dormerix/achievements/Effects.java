/*
 * Keeps up to sixteen short animated effects in fixed slots held in parallel arrays. spawn claims
 * the first idle slot, update advances each busy slot's clock and frees it after four frames, and
 * draw shows the frame that clock has reached, centred on the slot's position. loadAssets must run
 * before the other methods, because it loads the 3 x 4 frames and then marks every slot idle.
 */
package dormerix.achievements;

import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

public final class Effects {
   // kind -1 is idle, time the time since the effect began
   private static int[] kinds = new int[16];
   private static int[] times = new int[16];
   private static float[] xs = new float[16];
   private static float[] ys = new float[16];
   private static Texture[][] images = null;
   private static int frameTime = 75;

   public static void loadAssets() {
      // kind 0 a hit, 1 an explosion, 2 a frozen bug breaking
      images = new Texture[3][4];

      for(int k = 0; k < 3; ++k) {
         for(int f = 0; f < 4; ++f) {
            images[k][f] = TextureLoader.load("/gameplay/NORMALOBJECTS/EFFECTS/effect_" + (k + 1) + "_" + (f + 1) + ".png");
         }
      }

      // The arrays start at 0, which reads as kind 0 and busy, so the slots must be marked idle
      // here.
      clear();
   }

   public static void clear() {
      for(int i = 0; i < kinds.length; ++i) {
         kinds[i] = -1;
      }

   }

   public static void spawn(int kind, float x, float y) {
      // When all sixteen slots are busy, the new effect is dropped without notice.
      for(int i = 0; i < kinds.length; ++i) {
         if(kinds[i] < 0) {
            kinds[i] = kind;
            xs[i] = x;
            ys[i] = y;
            times[i] = 0;
            return;
         }
      }

   }

   public static void update(int delta) {
      for(int i = 0; i < kinds.length; ++i) {
         // An effect lasts four 75 ms frames, so its slot is freed once its clock reaches 300.
         // Until then draw shows frame time / 75: at 160 ms that is frame 2.
         if(kinds[i] >= 0 && (times[i] += delta) >= 4 * frameTime) {
            kinds[i] = -1;
         }
      }

   }

   public static void draw() {
      for(int i = 0; i < kinds.length; ++i) {
         if(kinds[i] >= 0) {
            SceneRenderer.drawCentred(images[kinds[i]][times[i] / frameTime], xs[i], ys[i], 1.0F);
         }
      }

   }
}
