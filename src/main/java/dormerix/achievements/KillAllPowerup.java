/*
 * Runs a timed sweep animation. start arms a 2500 ms timer and idles all twenty particles. update
 * moves a sweeper across the play area and drops a bomb particle behind it every 100 ms; each bomb
 * falls to a random ground height and then explodes for 200 ms. draw renders the bombs and the
 * sweeper in game coordinates. When the timer runs out, update calls Game.onKillAllFinished and
 * sets the timer to -1, which stops drawing.
 */
package dormerix.achievements;

import dormerix.engine.Randomizer;
import dormerix.graphics.Renderer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

public final class KillAllPowerup {
   private static Particle[] killRens = null;
   private static Texture[] renImages = null;
   private static Texture[] bombImages = null;
   /**
    * Remaining ms; -1 means idle, and isActive needs it above zero while draw also accepts zero.
    */
   private static int timer = -1;
   private static int duration = 2500;
   private static float baseY = 100.0F;
   private static float sweepX;
   private static int spawnTimer;
   private static int nextIndex;

   public static void loadAssets() {
      renImages = new Texture[4];
      renImages[0] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_1.png");
      renImages[1] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_2.png");
      renImages[2] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_3.png");
      renImages[3] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_4.png");
      bombImages = new Texture[4];
      bombImages[0] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_1.png");
      bombImages[1] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_2.png");
      bombImages[2] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_3.png");
      bombImages[3] = TextureLoader.load("/gameplay/NORMALOBJECTS/MINI_KILLALL/ren_bomb_4.png");
      // Fixed pool of twenty particles, reused on every start.
      killRens = new Particle[20];

      for(int i = 0; i < killRens.length; ++i) {
         killRens[i] = new Particle();
      }

      timer = -1;
   }

   public static boolean isActive() {
      return timer > 0;
   }

   public static void deactivate() {
      timer = -1;
   }

   public static void start() {
      timer = duration;
      baseY = 100.0F;

      for(int i = 0; i < killRens.length; ++i) {
         killRens[i].x = 0.0F;
         killRens[i].startY = 80.0F;
         killRens[i].fallSpeed = 150.0F;
         killRens[i].groundY = 600.0F;
         killRens[i].kind = -11;
      }

      nextIndex = 0;
      spawnTimer = 100;
   }

   public static void update(int delta) {
      timer -= delta;
      if(timer <= 0) {
         Game.onKillAllFinished();
         timer = -1;
      } else {
         // sweepX moves linearly from -100 at the start to 1100 at the end; halfway through, at
         // 1250 ms elapsed, it is 500.
         sweepX = -100.0F + (float)(duration - timer) / (float)duration * 1200.0F;
         spawnTimer -= delta;
         // Spawning stops once sweepX reaches 550, after about 1354 ms, so one run places about
         // thirteen bombs, fewer than the twenty in the pool.
         if(spawnTimer <= 0 && sweepX < 550.0F) {
            spawnTimer = 100;
            killRens[nextIndex].x = sweepX;
            killRens[nextIndex].startY = 80.0F;
            killRens[nextIndex].fallSpeed = 300.0F;
            // Ground height is 150 plus Randomizer.nextInt(350), in the same units as the sweep.
            killRens[nextIndex].groundY = 150 + Randomizer.nextInt(350);
            killRens[nextIndex].kind = 0;
            ++nextIndex;
         }

         // kind: below 1000000 is the falling time in ms, from 1000000 the explosion time, -11 is idle
         for(int i = 0; i < killRens.length; ++i) {
            if(killRens[i].kind >= 0 && killRens[i].kind < 1000000) {
               killRens[i].kind += delta;
               float t = (float)killRens[i].kind / 1000.0F;
               float ease = t * t;
               // The fall speeds up with the square of elapsed seconds: with fallSpeed 300 and
               // groundY 380, y reaches the ground after 1 s (80 + 300 × 1²).
               killRens[i].y = killRens[i].startY + killRens[i].fallSpeed * ease;
               if(killRens[i].y > killRens[i].groundY) {
                  killRens[i].y = killRens[i].groundY;
                  // Landing switches to the explosion phase, whose counter starts at 1000000 and
                  // is reset to idle after 200 ms.
                  killRens[i].kind = 1000000;
               }
            } else if(killRens[i].kind >= 1000000) {
               killRens[i].kind += delta;
               if(killRens[i].kind >= 1000200) {
                  killRens[i].kind = -11;
               }
            }
         }

      }
   }

   public static void draw() {
      if(timer >= 0) {
         float r = Game.scale;

         int frame;
         float px;
         float py;
         float sw;
         float sh;
         for(int i = 0; i < killRens.length; ++i) {
            if(killRens[i].kind >= 0 && killRens[i].kind < 1000000) {
               frame = 0;
               px = killRens[i].x;
               py = killRens[i].y;
               sw = 60.0F;
               sh = 60.0F;
               Renderer.draw(bombImages[frame], SceneRenderer.offsetX + (px - sw) * r, SceneRenderer.offsetY + (py - sh) * r, 0.0F, 0.0F, 1.0F, 1.0F);
            } else if(killRens[i].kind >= 1000000) {
               // 200 ms of explosion at 50 ms per frame gives frames 0 to 3, matching the four
               // bomb images.
               frame = killRens[i].kind - 1000000;
               frame /= 50;
               px = killRens[i].x;
               py = killRens[i].y;
               sw = 60.0F;
               sh = 60.0F;
               Renderer.draw(bombImages[frame], SceneRenderer.offsetX + (px - sw) * r, SceneRenderer.offsetY + (py - sh) * r, 0.0F, 0.0F, 1.0F, 1.0F);
            }
         }

         // The sweeper cycles through its four images every 200 ms.
         frame = (duration - timer) / 50;
         frame %= 4;
         px = sweepX;
         py = baseY;
         sw = 155.0F;
         sh = 110.0F;
         // The image is drawn with its top-left corner 155 units left of and 110 units above the
         // sweep point, scaled and shifted like the bombs.
         Renderer.draw(renImages[frame], SceneRenderer.offsetX + (px - sw) * r, SceneRenderer.offsetY + (py - sh) * r, 0.0F, 0.0F, 1.0F, 1.0F);
      }
   }
}
