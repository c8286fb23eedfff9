/*
 * Plays rounds through GameEngine with the shared helpers and checks each mode's spawning, scoring
 * and ending. It also covers each bug type's tap, kill-all, flicks, combos and achievements. Each
 * test sets its mode again through start, because the game state is static.
 */
package dormerix.achievements;

import static dormerix.achievements.GameEngineTest.bugsOut;
import static dormerix.achievements.GameEngineTest.spawn;
import static dormerix.achievements.GameEngineTest.start;
import static dormerix.achievements.GameEngineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.TouchEvent;
import org.junit.Test;

public class GameTest {
   /**
    * Reports whether any bug of this type is out.
    */
   private static boolean typeOut(int type) {
      for(int i = 0; i < 9; ++i) {
         if(Game.bugs[i].lifeTime >= 0 && Game.bugs[i].type == type) {
            return true;
         }
      }

      return false;
   }

   @Test
   public void levelModeSpawnsFromItsTableAndEndsWhenItIsUsedUp() {
      GameEngine engine = start(1, 0);
      engine.onTick(400);
      assertEquals(0, bugsOut());
      // The table's first bug, of type 1, comes out at 500 ms.
      engine.onTick(100);
      assertTrue(typeOut(1));
      // These 29 ticks take the clock to 3400 ms, and the type 2 bug appears on the tick to 3500.
      for(int t = 500; t < 3400; t += 100) {
         engine.onTick(100);
      }

      assertFalse(typeOut(2));
      engine.onTick(100);
      assertTrue(typeOut(2));
      // Runs up to 40 s of ticks, stopping once the round ends.
      for(int i = 0; i < 400 && !Game.paused; ++i) {
         engine.onTick(100);
      }

      assertTrue(Game.paused);
      assertEquals(Game.level.entries.size(), Game.level.index);
   }

   @Test
   public void endlessModeEndsWhenEscapesTakeTheLastPointAndSavesTheBestCombo() {
      GameEngine engine = start(2, 0);
      CareerData.bestCombo = 0;
      spawn(0, 1);
      tap(engine, 0);
      spawn(1, 2);
      tap(engine, 1);
      // Endless starts at 10, so the two taps are worth 6 together.
      assertEquals(16, Stats.score);
      Stats.score = 1;
      Game.bugs[4].spawn(3, 500);
      // The 500 ms bug escapes during this 600 ms tick and takes the last point.
      engine.onTick(600);
      assertEquals(0, Stats.score);
      assertTrue(Game.paused);
      assertFalse(Game.inputEnabled);
      CareerData.load();
      assertEquals(2, CareerData.bestCombo);
   }

   @Test
   public void timeAttackCountsDownAndEndsAtZeroSavingTheLevelsBest() {
      GameEngine engine = start(3, 1);
      CareerData.stars[1] = 0;
      engine.onTick(500);
      assertEquals(59500, Game.timeLeft);
      Game.bugs[0].spawn(1, 300);
      engine.onTick(400);
      // 59500 - 400 would be 59100. Reaching 57100 means the type 1 escape cost another 2000.
      assertEquals(57100, Game.timeLeft);
      spawn(1, 8);
      tap(engine, 1);
      // Tapping type 8 adds 5000.
      assertEquals(62100, Game.timeLeft);
      Game.timeLeft = 100;
      engine.onTick(200);
      assertTrue(Game.paused);
      CareerData.load();
      assertEquals(1, CareerData.stars[1]);
   }

   @Test
   public void eachBugTypeDoesWhatItsTapSays() {
      GameEngine engine = start(2, 0);
      AchievementManager.reset();
      for(int i = 0; i < 3; ++i) {
         spawn(i, 2);
         tap(engine, i);
      }

      // Three type 2 taps at 3 each, plus the 30 their combo brings.
      assertEquals(10 + 3 * 3 + 30, Stats.score);
      assertTrue(AchievementManager.isUnlocked(2));
      spawn(3, 1);
      spawn(4, 5);
      tap(engine, 4);
      assertTrue(Game.bugs[3].frozen);
      spawn(5, 6);
      tap(engine, 5);
      // A type 6 bug needs two taps: the first leaves it out with lifeTime 1.
      assertEquals(1, Game.bugs[5].lifeTime);
      tap(engine, 5);
      assertEquals(-1, Game.bugs[5].lifeTime);
      int score = Stats.score;
      // Tapping an empty hole does not change the score.
      tap(engine, 6);
      assertEquals(score, Stats.score);
      // the rainbow bug's bonus: six steps in it give achievement 12
      spawn(6, 7);
      tap(engine, 6);
      for(int i = 0; i < 5; ++i) {
         spawn(6, 4);
         tap(engine, 6);
      }

      assertTrue(AchievementManager.isUnlocked(12));
   }

   @Test
   public void killAllSweepsThenBlowsUpEveryBugOut() {
      GameEngine engine = start(1, 0);
      // no more bugs from the table, so none can come out in hole 0 again
      Game.level.index = Game.level.entries.size();
      spawn(0, 1);
      spawn(1, 10);
      tap(engine, 1);
      assertTrue(KillAllPowerup.isActive());
      engine.onInput(new TouchEvent(1, (int)Game.bugs[0].getCenterX(), (int)Game.bugs[0].getCenterY()));
      assertEquals(1, Game.bugs[0].lifeTime);
      Game.bugs[0].freeze();
      int score = Stats.score;
      // 2500 ms of ticks runs kill-all out, and at that point the frozen bug is still out.
      for(int t = 0; t < 2500; t += 100) {
         engine.onTick(100);
      }

      assertFalse(KillAllPowerup.isActive());
      assertTrue(Game.bugs[0].lifeTime >= 0);
      // Its 150 ms escape timer from onKillAllFinished then blows it up for points.
      for(int t = 0; t < 1500; t += 100) {
         engine.onTick(100);
      }

      assertEquals(-1, Game.bugs[0].lifeTime);
      assertTrue(Stats.score > score);
   }

   @Test
   public void anUpwardDragOfMoreThanFiftyFlicksAnImmuneBugAway() {
      GameEngine engine = start(1, 0);
      spawn(4, 11);
      int x = (int)Game.bugs[4].getCenterX();
      int y = (int)Game.bugs[4].getCenterY();
      engine.onInput(new TouchEvent(1, x, y));
      // A 50 px drag upward does nothing; 101 px flicks the bug for 4.
      engine.onInput(new TouchEvent(2, x, y - 50));
      assertEquals(0, Stats.score);
      engine.onInput(new TouchEvent(2, x, y - 101));
      assertEquals(4, Stats.score);
      engine.onTick(500);
      assertEquals(-1, Game.bugs[4].lifeTime);
   }

   @Test
   public void combosStreaksAndTheComboFix() {
      start(2, 0);
      AchievementManager.reset();
      Stats.recordTap(1);
      Stats.recordTap(1);
      Stats.recordTap(1);
      // Three equal taps make one streak step and start the combo cue at 1.
      assertEquals(1, Stats.streak);
      assertEquals(1, Game.comboEffect);
      Stats.recordTap(1);
      Stats.recordTap(2);
      Stats.recordTap(3);
      assertEquals(0, Stats.streak);
      Stats.recordTap(4);
      Stats.recordTap(4);
      // the multicolour bug repeats the last tap
      Stats.recordTap(Stats.recentTaps[0]);
      assertEquals(1, Stats.streak);
      assertFalse(AchievementManager.isUnlocked(3));
      Stats.recordTap(2);
      Stats.recordTap(2);
      Stats.recordTap(2);
      assertTrue(AchievementManager.isUnlocked(3));
      // The three combos add 30 each to the starting 10.
      assertEquals(10 + 90, Stats.score);
   }

   @Test
   public void evilBugsAndEscapesCostByMode() {
      GameEngine engine = start(2, 0);
      spawn(0, 0);
      tap(engine, 0);
      // In endless mode an evil tap costs 1 point, and an evil bug escaping costs nothing.
      assertEquals(9, Stats.score);
      Game.bugs[1].spawn(0, 300);
      engine.onTick(400);
      assertEquals(9, Stats.score);
      engine = start(3, 0);
      spawn(0, 0);
      tap(engine, 0);
      // In time attack an evil tap costs 2000 ms, and its escape costs only the ticked time.
      assertEquals(58000, Game.timeLeft);
      Game.bugs[1].spawn(0, 300);
      engine.onTick(400);
      assertEquals(57600, Game.timeLeft);
      assertEquals(0, Stats.score);
   }

   @Test
   public void unlockingAllOthersUnlocksTheLastAchievement() {
      AchievementManager.reset();
      for(int i = 0; i < 12; ++i) {
         AchievementManager.unlock(i);
      }

      // Achievement 13 waits until all of 0 to 12 are unlocked.
      assertFalse(AchievementManager.isUnlocked(13));
      AchievementManager.unlock(12);
      assertTrue(AchievementManager.isUnlocked(13));
   }
}
