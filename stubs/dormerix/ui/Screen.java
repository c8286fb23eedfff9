// Stand-in for the in-house Dormerix engine, which is not had: a screen that the run loop hands each frame to.
package dormerix.ui;

import dormerix.core.TouchEvent;

public abstract class Screen {
   public abstract void update(long deltaMs);

   public abstract void render();

   public abstract void onInput(TouchEvent event);
}
