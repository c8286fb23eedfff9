/*
 * Checks scene loading, animation and drawing by rendering the engine into a 480 x 800 image and
 * reading pixels. The image matches the window, so design coordinates are pixel coordinates. Other
 * tests check a truncated scene file, a bad spawn line and the frame timing of one object.
 */
package dormerix.achievements;

import static dormerix.achievements.GameEngineTest.spawn;
import static dormerix.achievements.GameEngineTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import dormerix.graphics.Renderer;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class SceneTest {
   private static BufferedImage draw(GameEngine engine) {
      BufferedImage image = new BufferedImage(480, 800, BufferedImage.TYPE_INT_RGB);
      // Routes every Renderer and TextRenderer call into this image instead of the window.
      Renderer.graphics = image.createGraphics();
      engine.onRender();
      return image;
   }

   @Test
   public void theShippedSceneIsLoadedAndDrawnUnderTheRound() {
      GameEngine engine = start(2, 0);
      assertNotNull(engine.scene.bank.find("lamp"));
      assertNull(engine.scene.bank.find("nothing"));
      BufferedImage image = draw(engine);
      assertEquals(0x2e5d32, image.getRGB(5, 120) & 0xffffff);
      assertEquals(0x3e2723, image.getRGB(30, 160) & 0xffffff);
   }

   @Test
   public void aRoundIsDrawnWithItsBugsPopupsAndEffects() throws InterruptedException {
      GameEngine engine = start(2, 0);
      spawn(0, 1);
      // A kind 1 effect at 400, 740 and a popup at 100, 790 are placed so their pixels can be
      // checked below.
      Effects.spawn(1, 400.0F, 740.0F);
      ScorePopups.spawn(100.0F, 790.0F, -1);
      AchievementManager.reset();
      AchievementManager.unlock(1);
      engine.onTick(30);
      Thread.sleep(350);
      BufferedImage image = draw(engine);
      assertEquals(0x1e88e5, image.getRGB(30, 160) & 0xffffff);
      assertEquals(0xff7043, image.getRGB(470, 790) & 0xffffff);
      assertEquals(0xff1744, image.getRGB(122, 743) & 0xffffff);
      assertEquals(0x283593, image.getRGB(25, 575) & 0xffffff);
   }

   @Test
   public void aTruncatedSceneOrASpawnLineWithoutASpaceFailsTheLoad() {
      GameEngine engine = new GameEngine();
      // The truncated file gets through the first load step and fails on the second.
      assertEquals(1, engine.loadStage("/truncated.dat"));
      assertEquals(0, engine.loadStage("/truncated.dat"));
      Game.mode = 1;
      Game.levelIndex = 98;
      engine = new GameEngine();
      engine.initialize();
      engine.loadStage("/scene.dat");
      engine.loadStage("/scene.dat");
      assertEquals(0, engine.loadStage("/scene.dat"));
   }

   @Test
   public void anObjectsAnimationWaitsItsDelayThenStepsAtItsSpeed() {
      LevelObject entry = new LevelObject();
      entry.label = "/gameplay/SCENE/lamp.png";
      entry.frames = 3;
      entry.speed = 2;
      entry.delay = 1;
      SceneObject object = new SceneObject(entry);
      int[] frames = new int[7];
      for(int i = 0; i < 7; ++i) {
         object.update();
         frames[i] = object.frame;
      }

      // With delay 1, speed 2 and 3 frames, tick 1 stays at 0. Then (t - 1) / 2 % 3 gives 0, 1, 1,
      // 2, 2 and, at tick 7, 3 % 3 = 0.
      assertEquals("[0, 0, 1, 1, 2, 2, 0]", java.util.Arrays.toString(frames));
   }
}
