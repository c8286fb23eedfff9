/*
 * Holds the countdown for a timed bonus. init loads its texture, creates twenty markers and sets
 * the timer to -1. tick subtracts elapsed ms and sets the timer to -1 once it falls below zero,
 * and isActive is true only while the timer is positive.
 */
package dormerix.achievements;

import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

public final class TimedBonus {
   private static PointMarker[] items = null;
   private static int timer = -1;
   private static int duration = 4500;
   private static Texture image = null;

   public static void init() {
      image = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_1.png");
      items = new PointMarker[20];

      for(int i = 0; i < items.length; ++i) {
         items[i] = new PointMarker();
      }

      timer = -1;
   }

   public static boolean isActive() {
      return timer > 0;
   }

   public static void deactivate() {
      timer = -1;
   }

   public static void onTouch(float x, float y) {
   }

   public static void tick(int delta) {
      timer -= delta;
      if(timer < 0) {
         timer = -1;
      }

   }

   public static void checkExpired() {
      if(timer < 0) {
         return;
      }
   }
}
