// Stand-in for the in-house Dormerix engine, which is not had: loads an image from the class path.
package dormerix.graphics;

import dormerix.core.Log;
import dormerix.system.ResourceLoader;
import javax.imageio.ImageIO;

public final class TextureLoader {
   public static Texture load(String path) {
      try {
         return new Texture(ImageIO.read(ResourceLoader.open(path)));
      } catch (Exception e) {
         Log.write(16, "No image " + path);
         return null;
      }
   }
}
