/*
 * Animated point popups drawn from a pool of 64 instances created by loadAssets. spawn moves
 * instances from the pool into the active list. update moves each one from its start toward a
 * fixed target and returns it to the pool once its time passes its duration. draw hands the
 * visible ones to SceneRenderer.drawPoint. When the pool is empty spawnOne does nothing, so extra
 * popups are dropped.
 */
package dormerix.achievements;

import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;
import java.util.Vector;

public final class ScorePopups {
   /**
    * Ping-pong order through the four images; at 50 ms per step, a popup lasting at most 500 ms
    * only reaches index 10.
    */
   private static int[] frameSequence = new int[]{0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0, 1, 2, 3, 2, 1, 0};
   private static Vector active;
   public static Texture[] images;
   private static Vector pool;
   public static Texture[] minusImages;
   int frame;
   private float startX;
   private float startY;
   private float endX = 10.0F;
   private float endY = 10.0F;
   public float x;
   public float y;
   /**
    * 1000000 marks a finished popup, which update moves back to the pool.
    */
   private int time = 1000000;
   private int duration = 300;
   public int type;
   float scale = 1.0F;

   public static void loadAssets() {
      images = new Texture[4];
      images[0] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_1.png");
      images[1] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_2.png");
      images[2] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_3.png");
      images[3] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/point_1_4.png");
      minusImages = new Texture[4];
      minusImages[0] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
      minusImages[1] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
      minusImages[2] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
      minusImages[3] = TextureLoader.load("/gameplay/NORMALOBJECTS/POINTS/minus2s.png");
      pool = new Vector();
      active = new Vector();

      for(int i = 0; i < 64; ++i) {
         ScorePopups obj = new ScorePopups();
         pool.addElement(obj);
      }

   }

   public static void recycleActive() {
      int count;
      if((count = active.size()) > 0) {
         for(int i = count - 1; i >= 0; --i) {
            pool.addElement(active.elementAt(i));
         }

         active.removeAllElements();
      }

   }

   public static void spawn(float fromX, float fromY, int pointsPerFloating) {
      if(pointsPerFloating <= 0) {
         // Zero or negative points give a single larger type 1 popup that flies to (470, 10) over
         // 500 ms.
         spawnOne(0.6F, fromX, fromY, 0, 1);
      } else {
         // stagger the start of each point by 70 ms
         for(int i = 0; i < pointsPerFloating; ++i) {
            // For 3 points the start times are 0, -70 and -140; a negative time keeps a popup
            // hidden and still until it reaches zero, so the last one appears at 140 ms and lands
            // at 440 ms.
            spawnOne(0.4F, fromX, fromY, -i * 70, 0);
         }
      }

   }

   private static void spawnOne(float scale, float cx, float cy, int spawnTime, int type) {
      int count;
      if((count = pool.size()) > 0) {
         ScorePopups obj = (ScorePopups)pool.elementAt(count - 1);
         pool.removeElementAt(count - 1);
         obj.time = spawnTime;
         obj.frame = 0;
         obj.type = type;
         if(obj.type == 0) {
            obj.endX = 0.0F;
            obj.endY = 0.0F;
            obj.duration = 300;
         } else {
            obj.endX = 470.0F;
            obj.endY = 10.0F;
            obj.duration = 500;
         }

         obj.startX = cx;
         obj.startY = cy;
         obj.scale = scale;
         active.addElement(obj);
      }

   }

   public static void update(int delta) {
      int count = active.size();

      // Walks backward so that removing the current element does not shift the ones still to
      // visit.
      for(int i = count - 1; i >= 0; --i) {
         ScorePopups obj = (ScorePopups)active.elementAt(i);
         obj.time += delta;
         if(obj.time >= 0) {
            if(obj.time > obj.duration) {
               obj.time = 1000000;
            } else {
               // Linear move: a type 0 popup starting at (100, 200), at time 150 of 300, is at
               // (50, 100).
               float t = (float)obj.time / (float)obj.duration;
               obj.x = obj.startX + t * (obj.endX - obj.startX);
               obj.y = obj.startY + t * (obj.endY - obj.startY);
               // At time 175 the step is 3, which gives image frameSequence[3] = 3.
               obj.frame = obj.time / 50;
               obj.frame %= frameSequence.length;
               obj.frame = frameSequence[obj.frame];
            }
         }

         if(obj.time >= 1000000) {
            active.removeElementAt(i);
            pool.addElement(obj);
         }
      }

   }

   public static void draw() {
      int count = active.size();

      for(int i = count - 1; i >= 0; --i) {
         ScorePopups obj = (ScorePopups)active.elementAt(i);
         if(obj.time >= 0) {
            SceneRenderer.drawPoint(obj);
         }
      }

   }
}
