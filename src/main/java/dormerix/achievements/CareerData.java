/*
 * Keeps the player's career progress in static fields and saves it to the "UserCareer" save slot
 * as a flat run of 113 ints: level, 100 records, coins, best combo, then 10 stars. load always
 * calls reset first, so a missing, empty or unreadable slot leaves every value at zero. save
 * writes the same order back, but only after load has run, so it never overwrites a stored slot
 * with values that were never read.
 */
package dormerix.achievements;

import dormerix.system.SaveSlot;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerData {
   public static int[] records = new int[100];
   /**
    * Null until reset runs; load fills the array that reset allocates rather than making its own.
    */
   public static int[] stars;
   public static int coins = 0;
   public static int bestCombo;
   private static String pad = "";
   private static int level = 0;
   private static boolean loaded = false;

   public static void reset() {
      level = 0;
      records = new int[100];

      for(int i = 0; i < 100; ++i) {
         records[i] = 0;
      }

      coins = 0;
      bestCombo = 0;
      stars = new int[10];

      for(int i = 0; i < 10; ++i) {
         stars[i] = 0;
      }

   }

   public static void load() {
      reset();
      loaded = true;
      SaveSlot base;
      if((base = SaveSlot.openRead("UserCareer")) != null) {
         try {
            DataInputStream reader;
            // An empty stream keeps the zeroed defaults from reset.
            if((reader = base.getInput()) != null && reader.available() > 0) {
               level = reader.readInt();
               records = new int[100];

               for(int i = 0; i < 100; ++i) {
                  records[i] = reader.readInt();
               }

               coins = reader.readInt();
               bestCombo = reader.readInt();

               for(int i = 0; i < 10; ++i) {
                  stars[i] = reader.readInt();
               }
            }

            base.close();
         } catch (Exception e) {
            // Any failure part way through, such as a short file, wipes the partly read values
            // back to zero.
            reset();
         }

      }
   }

   public static void save() {
      if(loaded) {
         if(records == null) {
            return;
         }

         SaveSlot base;
         if((base = SaveSlot.openWrite("UserCareer")) == null) {
            return;
         }

         try {
            DataOutputStream writer = base.getOutput();
            writer.writeInt(level);

            for(int i = 0; i < 100; ++i) {
               writer.writeInt(records[i]);
            }

            writer.writeInt(coins);
            writer.writeInt(bestCombo);

            for(int i = 0; i < 10; ++i) {
               writer.writeInt(stars[i]);
            }

            base.close();
         } catch (IOException e) {
            return;
         }

      }
   }

   public static void setLevel(int level) {
      CareerData.level = level;
   }

   public static int getLevel() {
      return level;
   }

   /**
    * Sets every record to 3 and the level to 100; coins, best combo and stars keep their values.
    */
   public static void unlockAll() {
      level = 100;

      for(int i = 0; i < 100; ++i) {
         records[i] = 3;
      }

   }
}
