// Stand-in for the in-house Dormerix engine, which is not had: a 480 x 800 java.awt window and the run loop
// that loads a game, then hands each frame's time, drawing and input to ScreenManager's screen.
package dormerix.engine;

import dormerix.core.Log;
import dormerix.core.TouchEvent;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;
import dormerix.ui.ScreenManager;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.util.Vector;

public final class Application {
   public static int screenWidth = 480;
   public static int screenHeight = 800;
   public static Texts texts = new Texts();
   // 4: the game is running and gets its frames
   public static int state = 0;
   public static Engine engine = null;
   private static long lastFrame = 0;
   private static boolean running = true;
   private static Vector input = new Vector();

   public static long getTime() {
      return System.currentTimeMillis();
   }

   // enters the state that was set: the frame clock starts anew, so loading time is not played
   public static void updateState() {
      lastFrame = getTime();
   }

   public static void run(Engine game, String scene) throws InterruptedException {
      engine = game;
      Frame frame = new Frame("Dormerix");
      Canvas canvas = new Canvas();
      canvas.setPreferredSize(new Dimension(screenWidth, screenHeight));
      canvas.setIgnoreRepaint(true);
      MouseAdapter mouse = new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            input.addElement(new TouchEvent(1, e.getX(), e.getY()));
         }

         public void mouseDragged(MouseEvent e) {
            input.addElement(new TouchEvent(2, e.getX(), e.getY()));
         }

         public void mouseReleased(MouseEvent e) {
            input.addElement(new TouchEvent(0, e.getX(), e.getY()));
         }
      };
      canvas.addMouseListener(mouse);
      canvas.addMouseMotionListener(mouse);
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            running = false;
         }
      });
      frame.add(canvas);
      frame.setResizable(false);
      frame.pack();
      frame.setVisible(true);
      canvas.createBufferStrategy(2);
      BufferStrategy strategy = canvas.getBufferStrategy();
      engine.initialize();
      // the game loads in steps, one a call
      for(int i = 0; i < 4; ++i) {
         if(engine.loadStage(scene) == 0) {
            Log.write(16, "Loading " + scene + " failed");
            System.exit(1);
         }
      }

      engine.startGame();
      while(running) {
         Screen screen = ScreenManager.current;
         while(input.size() > 0) {
            screen.onInput((TouchEvent)input.elementAt(0));
            input.removeElementAt(0);
         }

         long now = getTime();
         if(state == 4) {
            screen.update(now - lastFrame);
         }

         lastFrame = now;
         Renderer.graphics = (Graphics2D)strategy.getDrawGraphics();
         Renderer.graphics.setColor(Color.BLACK);
         Renderer.graphics.fillRect(0, 0, screenWidth, screenHeight);
         screen.render();
         Renderer.graphics.dispose();
         strategy.show();
         Thread.sleep(16);
      }

      engine.onRelease();
      System.exit(0);
   }
}
