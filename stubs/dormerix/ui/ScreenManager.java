// Stand-in for the in-house Dormerix engine, which is not had: holds the screen that is shown.
package dormerix.ui;

public final class ScreenManager {
   public static Screen current = null;

   public static void setScreen(Screen screen) {
      current = screen;
   }
}
