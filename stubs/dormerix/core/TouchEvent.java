// Stand-in for the in-house Dormerix engine, which is not had: a mouse press (1), drag (2) or release (0) in window coordinates.
package dormerix.core;

public final class TouchEvent {
   public int type;
   public int x;
   public int y;

   public TouchEvent(int type, int x, int y) {
      this.type = type;
      this.x = x;
      this.y = y;
   }
}
