// Stand-in for the in-house Dormerix engine, which is not had: the game's random numbers.
package dormerix.engine;

import java.util.Random;

public final class Randomizer {
   private static Random random = null;

   public static void init() {
      random = new Random();
   }

   public static void setSeed(int seed) {
      random.setSeed(seed);
   }

   public static int nextInt(int bound) {
      return random.nextInt(bound);
   }
}
