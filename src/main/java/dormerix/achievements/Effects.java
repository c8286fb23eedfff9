package dormerix.achievements;

import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

public final class Effects {
   private static Particle[] items = null;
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

      items = new Particle[16];

      for(int i = 0; i < items.length; ++i) {
         items[i] = new Particle();
      }

      clear();
   }

   // kind -1 is idle, lifetime the time since the effect began
   public static void clear() {
      for(int i = 0; i < items.length; ++i) {
         items[i].kind = -1;
      }

   }

   public static void spawn(int kind, float x, float y) {
      for(int i = 0; i < items.length; ++i) {
         if(items[i].kind < 0) {
            items[i].kind = kind;
            items[i].positionX = x;
            items[i].positionY = y;
            items[i].lifetime = 0.0F;
            return;
         }
      }

   }

   public static void update(int delta) {
      for(int i = 0; i < items.length; ++i) {
         if(items[i].kind >= 0 && (items[i].lifetime += (float)delta) >= (float)(4 * frameTime)) {
            items[i].kind = -1;
         }
      }

   }

   public static void draw() {
      for(int i = 0; i < items.length; ++i) {
         if(items[i].kind >= 0) {
            SceneRenderer.drawCentred(images[items[i].kind][(int)items[i].lifetime / frameTime], items[i].positionX, items[i].positionY, 1.0F);
         }
      }

   }
}
