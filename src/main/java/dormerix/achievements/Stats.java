/*
 * Static counters for a round's score and steps, which also raise career bests in modes 2 and 3
 * and unlock achievements when step timing, score or tap patterns meet their thresholds.
 * recentTaps needs at least three slots and timeHistory at least eight before the first call.
 */
package dormerix.achievements;

public final class Stats {
   public static int score;
   public static int bestScore;
   public static String scoreText;
   public static int stepCount;
   public static String stepText;
   public static int scoreSinceBonus;
   public static int[] recentTaps;
   public static int streak;
   public static int tier;
   public static int[] timeHistory;
   public static int elapsed;

   public static void onStep(int step) {
      stepCount++;
      stepText = "" + stepCount;
      if(Game.mode == 2) {
         if(CareerData.bestCombo < stepCount) {
            CareerData.bestCombo = stepCount;
         }
      } else if(Game.mode == 3 && CareerData.stars[Game.levelIndex] < stepCount) {
         CareerData.stars[Game.levelIndex] = stepCount;
      }

      if(Game.bonusActive > 0) {
         Game.bonusHits++;
         if(Game.bonusHits >= 6) {
            AchievementManager.unlock(12);
         }
      }

      if(!AchievementManager.isUnlocked(5)) {
         // keep the times of the last eight steps; eight steps within three seconds unlock achievement 5
         for(int i = 6; i >= 0; --i) {
            timeHistory[i + 1] = timeHistory[i];
         }

         timeHistory[0] = elapsed;
         // A zero in the oldest slot means fewer than eight steps are recorded. For example, steps
         // every 400 ms from 1000 put the eighth at 3800, and 3800 - 1000 = 2800 unlocks.
         if(timeHistory[7] > 0 && timeHistory[0] - timeHistory[7] < 3000) {
            AchievementManager.unlock(5);
         }
      }

   }

   public static void addScore(int points) {
      score += points;
      scoreText = "" + score;
      scoreSinceBonus += points;
      if(scoreSinceBonus >= 500) {
         AchievementManager.unlock(11);
      }

   }

   public static void recordTap(int tap) {
      recentTaps[2] = recentTaps[1];
      recentTaps[1] = recentTaps[0];
      recentTaps[0] = tap;
      // three equal taps in a row give a bonus
      if(recentTaps[0] == recentTaps[1] && recentTaps[0] == recentTaps[2]) {
         // Setting -1 stops the same taps counting twice. The else-if then returns for the next
         // two taps, so the streak survives until a full non-matching triple.
         recentTaps[0] = recentTaps[1] = recentTaps[2] = -1;
         ++streak;
         addScore(30);
         Game.comboEffect = 1;
         AchievementManager.unlock(2);
         if(tier < 3) {
            ++tier;
         }

         // Only a second triple in a row outside a timed bonus reaches achievement 3, which then
         // falls through and resets the streak.
         if(streak != 2 || TimedBonus.isActive()) {
            return;
         }

         AchievementManager.unlock(3);
      } else if(recentTaps[0] < 0 || recentTaps[1] < 0 || recentTaps[2] < 0) {
         return;
      }

      streak = 0;
   }
}
