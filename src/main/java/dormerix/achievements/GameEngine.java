/*
 * Engine subclass that drives one game session. main starts the application with scene.dat, and
 * initialize loads saved career and achievement data and seeds the randomizer. loadStage then
 * builds the level over several calls, and startGame switches to the game screen. From then on
 * each tick, render and touch event is passed to Game and the powerup classes, with touch
 * positions converted into game coordinates.
 */
package dormerix.achievements;

import dormerix.engine.Application;
import dormerix.core.Log;
import dormerix.engine.Randomizer;
import dormerix.core.TouchEvent;
import dormerix.engine.Engine;
import dormerix.screens.GameScreen;
import dormerix.system.ResourceLoader;
import dormerix.ui.ScreenManager;
import java.io.DataInputStream;
import java.io.InputStream;

public final class GameEngine extends Engine {
   public Scene scene = null;
   private DataInputStream reader = null;
   /**
    * Progress of loadStage: 0 opens the resource, 1 reads the scene, 2 loads resources, 3 prepares
    * the level and 4 is done; onRelease puts it back to 0.
    */
   private int stage = 0;

   // java -jar achievements.jar [mode] [level]: mode 1 a level, 2 endless (the default), 3 time attack
   public static void main(String[] args) throws InterruptedException {
      if(args.length > 0) {
         Game.mode = Integer.parseInt(args[0]);
      }

      if(args.length > 1) {
         Game.levelIndex = Integer.parseInt(args[1]);
      }

      Application.run(new GameEngine(), "/scene.dat");
   }

   public final int initialize() {
      CareerData.reset();
      CareerData.load();
      AchievementManager.load();
      AchievementPopup.init();
      Randomizer.init();
      // The int cast comes before the modulo, so the seed lies between -999 and 999.
      Randomizer.setSeed((int)System.currentTimeMillis() % 1000);
      return 1;
   }

   public final int onRelease() {
      SceneRenderer.release();
      this.reader = null;
      this.stage = 0;
      return 1;
   }

   // loads the level in steps, one per call
   public final int loadStage(String name) {
      // Returns 1 after each step, and 0 if the resource cannot be opened or any step throws; at
      // stage 4 further calls do nothing and keep returning 1.
      try {
         if(this.stage == 0) {
            InputStream src = null;
            if((src = ResourceLoader.open(name)) == null) {
               return 0;
            }

            this.reader = new DataInputStream(src);
            this.stage = 1;
         } else if(this.stage == 1) {
            if(this.reader != null) {
               this.scene = new Scene();
               this.scene.load(this.reader);
            }

            this.stage = 2;
         } else if(this.stage == 2) {
            if(this.reader != null) {
               Game.loadResources();
            }

            Game.loadResources();
            this.stage = 3;
         } else if(this.stage == 3) {
            if(this.reader != null) {
               Game.prepareLevel();
            }

            Game.prepareLevel();
            this.stage = 4;
         }

         return 1;
      } catch (Exception e) {
         Log.write(16, "Engine " + name + " loading error!!!");
         return 0;
      }
   }

   public final int startGame() {
      ScreenManager.setScreen(new GameScreen());
      Application.state = 4;
      Application.updateState();
      // -1000000 marks that no touch position is known yet, so a later type 2 event yields a large
      // positive DY and cannot count as a flick.
      Game.lastTouchX = -1000000.0F;
      Game.lastTouchY = -1000000.0F;
      return 1;
   }

   public final void onTick(long deltaMs) {
      Game.update((int)deltaMs);
   }

   public final void onRender() {
      this.scene.draw(0, 9, 0, 100);
      Game.render();
   }

   public final void onInput(TouchEvent event) {
      if(Game.inputEnabled) {
         // While TimedBonus is active it takes these events itself, and while KillAllPowerup is
         // active they are dropped.
         if(event.type == 1 || event.type == 3) {
            if(TimedBonus.isActive()) {
               TimedBonus.onTouch((float)event.x, (float)event.y);
               return;
            }

            if(KillAllPowerup.isActive()) {
               return;
            }

            Game.onTouch((float)event.x, (float)event.y);
            float r = Game.scale;
            // Converts screen to game coordinates: with offsetX 40 and scale 2, a touch at x 240
            // becomes 100.
            float cx = ((float)event.x - SceneRenderer.offsetX) / r;
            float cy = ((float)event.y - SceneRenderer.offsetY) / r;
            Game.lastTouchX = cx;
            Game.lastTouchY = cy;
         } else if(event.type == 2) {
            if(TimedBonus.isActive()) {
               return;
            }

            if(KillAllPowerup.isActive()) {
               return;
            }

            float r = Game.scale;
            float cx = ((float)event.x - SceneRenderer.offsetX) / r;
            float cy = ((float)event.y - SceneRenderer.offsetY) / r;
            // The delta is from the previous event, not from where the touch began, since
            // lastTouch is updated after every type 2 event.
            float newFX = cx - Game.lastTouchX;
            float newFY = cy - Game.lastTouchY;
            System.out.println("Flick: DX = " + newFX + "  DY =" + newFY);
            // an upward drag of more than 50 units counts as a flick
            if(newFY < -50.0F) {
               System.out.println("CheckFlick.....");
               Game.onFlick(Game.lastTouchX, Game.lastTouchY, newFX, newFY);
            }

            Game.lastTouchX = cx;
            Game.lastTouchY = cy;
         } else {
            Game.lastTouchX = -1000000.0F;
            Game.lastTouchY = -1000000.0F;
         }
      }

   }
}
