/*
 * Shared helpers used by the other achievement tests, plus three tests of the engine's start-up.
 * start sets the mode and level, then runs initialize, four loadStage calls and startGame, each of
 * which must return 1. spawn, tap and bugsOut put a bug in a hole, press on its centre and count
 * the bugs out. The tests check the first spawn, the load failures and a save round trip.
 */
package dormerix.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core.TouchEvent;
import org.junit.Test;

public class GameEngineTest {
   // as the start joins it: initialize, the four load steps, startGame
   static GameEngine start(int mode, int level) {
      Game.mode = mode;
      Game.levelIndex = level;
      GameEngine engine = new GameEngine();
      assertEquals(1, engine.initialize());
      for(int i = 0; i < 4; ++i) {
         assertEquals(1, engine.loadStage("/scene.dat"));
      }

      assertEquals(1, engine.startGame());
      return engine;
   }

   static void spawn(int slot, int type) {
      Game.bugs[slot].spawn(type, 3000);
   }

   static void tap(GameEngine engine, int slot) {
      // The window is 480 x 800, so scale is 1 and the offsets are 0, which makes the bug's design
      // centre its window position too.
      engine.onInput(new TouchEvent(1, (int)Game.bugs[slot].getCenterX(), (int)Game.bugs[slot].getCenterY()));
   }

   static int bugsOut() {
      int out = 0;
      for(int i = 0; i < 9; ++i) {
         if(Game.bugs[i].lifeTime >= 0) {
            ++out;
         }
      }

      return out;
   }

   @Test
   public void startLoadsTheShippedDataAndTicks() {
      GameEngine engine = start(2, 0);
      assertTrue(Game.inputEnabled);
      // The first bug comes after 1000 ms, so there is none at 900 ms and one at 1100 ms.
      engine.onTick(900);
      assertEquals(0, bugsOut());
      engine.onTick(200);
      assertEquals(1, bugsOut());
   }

   @Test
   public void missingSceneOrLevelFailsTheLoad() {
      assertEquals(0, new GameEngine().loadStage("/missing.dat"));
      Game.mode = 1;
      Game.levelIndex = 7;
      GameEngine engine = new GameEngine();
      engine.initialize();
      assertEquals(1, engine.loadStage("/scene.dat"));
      assertEquals(1, engine.loadStage("/scene.dat"));
      // Level 7 has no table, and the third load step is the one that fails.
      assertEquals(0, engine.loadStage("/scene.dat"));
   }

   @Test
   public void careerAndAchievementsAreSavedAndReadBack() {
      GameEngine engine = start(3, 2);
      AchievementManager.reset();
      AchievementManager.unlock(4);
      AchievementManager.points = 7;
      CareerData.bestCombo = 5;
      CareerData.stars[2] = 9;
      Game.endGame(true);
      // endGame has already written both records, so after the in-memory data is cleared,
      // initialize must read the values back.
      CareerData.reset();
      AchievementManager.reset();
      engine.initialize();
      assertEquals(5, CareerData.bestCombo);
      assertEquals(9, CareerData.stars[2]);
      assertTrue(AchievementManager.isUnlocked(4));
      assertEquals(7, AchievementManager.points);
   }
}
