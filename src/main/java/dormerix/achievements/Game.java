/*
 * Holds the running round as static state shared with the bugs, the spawner, the popups and the
 * power-ups. The call order is loadResources, then prepareLevel, then update and render once a
 * frame. onTouch maps window points into the 480 x 800 design before asking each hole's bug in
 * turn. The round stops in endGame, which pauses it, turns input off and saves career and
 * achievement data. The mode picks the start score, the spawn timing and the end rule.
 */
package dormerix.achievements;

import dormerix.engine.Application;
import dormerix.engine.TextRenderer;
import java.io.IOException;

public final class Game {
   // 1 a level played from its spawn table, 2 endless, 3 time attack
   public static int mode = 2;
   public static int levelIndex = 0;
   public static boolean paused;
   public static boolean inputEnabled;
   public static float scale = 1.0F;
   public static float lastTouchX;
   public static float lastTouchY;
   public static Bug[] bugs = new Bug[9];
   public static int[] freeSlots = new int[9];
   public static int freeSlotCount;
   public static SpawnTable level = null;
   public static int timeLeft;
   public static int bonusActive;
   public static int bonusHits;
   public static int comboEffect;

   public static void loadResources() throws IOException {
      Bug.loadImages();
      ScorePopups.loadAssets();
      KillAllPowerup.loadAssets();
      TimedBonus.init();
      Effects.loadAssets();
      if(mode == 1) {
         level = new SpawnTable();
         // If loading the level table returns 0, the whole resource load fails with an
         // IOException.
         if(level.load("/levels/level_" + levelIndex + ".txt") == 0) {
            throw new IOException("No level " + levelIndex);
         }
      }

   }

   public static void prepareLevel() {
      // the nine holes, 3 x 3 in the 480 x 800 design
      for(int i = 0; i < 9; ++i) {
         bugs[i] = new Bug();
         bugs[i].reset();
         // Hole i sits in column i % 3 and row i / 3. Hole 5, for example, is at 24 + 2 * 152 =
         // 328 across and 150 + 1 * 140 = 290 down.
         bugs[i].left = 24 + i % 3 * 152;
         bugs[i].top = 150 + i / 3 * 140;
         bugs[i].width = 128.0F;
         bugs[i].height = 128.0F;
      }

      Stats.score = 0;
      if(mode == 2) {
         // an escaped bug or a tapped evil bug takes a point, the round ends at 0
         Stats.score = 10;
      }

      Stats.scoreText = "" + Stats.score;
      Stats.stepCount = 0;
      Stats.stepText = "0";
      Stats.scoreSinceBonus = 0;
      Stats.streak = 0;
      Stats.tier = 0;
      Stats.elapsed = 0;
      Stats.recentTaps = new int[]{-1, -1, -1};
      Stats.timeHistory = new int[8];
      // Only time attack counts this 60 s clock down.
      timeLeft = 60000;
      bonusActive = 0;
      bonusHits = 0;
      comboEffect = 0;
      ScorePopups.recycleActive();
      Effects.clear();
      KillAllPowerup.deactivate();
      TimedBonus.deactivate();
      if(mode == 1) {
         BugSpawner.start(level.firstDelay, level.spawnInterval);
      } else {
         // Outside level mode, the spawner gets fixed values in the two places that the table's
         // firstDelay and spawnInterval fill in mode 1.
         BugSpawner.start(1000, 3000);
      }

      // The design is fitted whole and centred. In a 960 x 1000 window, scale = min(2, 1.25) =
      // 1.25 and offsetX = (960 - 600) / 2 = 180.
      scale = Math.min(Application.screenWidth / 480.0F, Application.screenHeight / 800.0F);
      SceneRenderer.offsetX = (Application.screenWidth - 480.0F * scale) / 2.0F;
      SceneRenderer.offsetY = (Application.screenHeight - 800.0F * scale) / 2.0F;
      paused = false;
      inputEnabled = true;
   }

   public static void update(int delta) {
      // After endGame nothing moves any more, but render still draws the stopped round.
      if(paused) {
         return;
      }

      Stats.elapsed += delta;
      BugSpawner.update(delta);
      for(int i = 0; i < 9; ++i) {
         bugs[i].update(delta);
      }

      ScorePopups.update(delta);
      Effects.update(delta);
      if(KillAllPowerup.isActive()) {
         KillAllPowerup.update(delta);
      }

      TimedBonus.tick(delta);
      // bonusActive counts down from the 5000 that activateRainbow sets, and it may fall below 0.
      if(bonusActive > 0) {
         bonusActive -= delta;
      }

      // comboEffect is the time since the last combo, 0 once its cue is over
      if(comboEffect > 0 && (comboEffect += delta) > 1000) {
         comboEffect = 0;
      }

      if(mode == 3) {
         timeLeft -= delta;
         // timeLeft is clamped to 0 so that render never shows a negative time.
         if(timeLeft <= 0) {
            timeLeft = 0;
            endGame(true);
         }
      } else if(mode == 1 && level.index >= level.entries.size()) {
         for(int i = 0; i < 9; ++i) {
            if(bugs[i].lifeTime >= 0) {
               return;
            }
         }

         endGame(true);
      }

   }

   public static void render() {
      for(int i = 0; i < 9; ++i) {
         bugs[i].draw();
      }

      Effects.draw();
      ScorePopups.draw();
      KillAllPowerup.draw();
      String line = "Score " + Stats.score;
      if(mode == 3) {
         // This shows whole seconds, truncated: 59500 shows as 59.
         line = line + "   Time " + timeLeft / 1000;
      }

      if(paused) {
         line = line + "   Round over";
      }

      int x = Application.screenWidth / 2;
      TextRenderer.drawString(line, x, (int)(SceneRenderer.offsetY + 40.0F * scale), 3, 0);
      if(comboEffect > 0) {
         TextRenderer.drawString("COMBO +30", x, (int)(SceneRenderer.offsetY + 80.0F * scale), 3, 0);
      }

      AchievementPopup.render();
   }

   public static void onTouch(float x, float y) {
      float cx = (x - SceneRenderer.offsetX) / scale;
      float cy = (y - SceneRenderer.offsetY) / scale;
      // A tap is offered to the holes in order, and the first bug that claims it ends the search,
      // so one tap hits at most one bug.
      for(int i = 0; i < 9; ++i) {
         if(bugs[i].onClick(cx, cy)) {
            return;
         }
      }

   }

   public static void onFlick(float x, float y, float dx, float dy) {
      for(int i = 0; i < 9; ++i) {
         if(bugs[i].launch(x, y, dx, dy)) {
            return;
         }
      }

   }

   public static void endGame(boolean gameOver) {
      paused = true;
      inputEnabled = false;
      CareerData.save();
      AchievementManager.save();
   }

   /**
    * Only bugs that are out are frozen.
    */
   public static void freezeBugs() {
      for(int i = 0; i < 9; ++i) {
         if(bugs[i].lifeTime >= 0) {
            bugs[i].freeze();
         }
      }

   }

   public static void activateRainbow() {
      bonusActive = 5000;
      bonusHits = 0;
   }

   public static void explode(int value, int variant) {
      KillAllPowerup.start();
   }

   // every bug still out blows up in turn
   public static void onKillAllFinished() {
      int delay = 0;
      for(int i = 0; i < 9; ++i) {
         if(bugs[i].lifeTime >= 0) {
            // Each bug still out gets an escape timer 150 ms after the one before it. Bugs out in
            // holes 1, 4 and 7 get 150, 300 and 450.
            delay += 150;
            bugs[i].escapeTimer = delay;
         }
      }

   }
}
