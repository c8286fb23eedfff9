// Stand-in for the in-house Dormerix engine, which is not had: the base of a game that Application runs.
package dormerix.engine;

import dormerix.core.TouchEvent;

public abstract class Engine {
   public abstract int initialize();

   public abstract int onRelease();

   public abstract int loadStage(String name);

   public abstract int startGame();

   public abstract void onTick(long deltaMs);

   public abstract void onRender();

   public abstract void onInput(TouchEvent event);
}
