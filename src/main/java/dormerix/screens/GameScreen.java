package dormerix.screens;

import dormerix.core.TouchEvent;
import dormerix.engine.Application;
import dormerix.ui.Screen;

// the round: hands the frame time, the drawing and the input to the running engine
public final class GameScreen extends Screen {
   public final void update(long deltaMs) {
      Application.engine.onTick(deltaMs);
   }

   public final void render() {
      Application.engine.onRender();
   }

   public final void onInput(TouchEvent event) {
      Application.engine.onInput(event);
   }
}
