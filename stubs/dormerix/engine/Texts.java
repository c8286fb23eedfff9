// Stand-in for the in-house Dormerix engine, which is not had: the game's texts, one resource a language.
package dormerix.engine;

import dormerix.core.Log;
import dormerix.system.ResourceLoader;
import java.io.InputStream;
import java.util.Properties;

public final class Texts {
   public final String getText(String language, String id) {
      Properties table = new Properties();
      try {
         InputStream in = ResourceLoader.open("/texts/" + language + ".properties");
         table.load(in);
         in.close();
      } catch (Exception e) {
         Log.write(16, "No texts for " + language);
      }

      return table.getProperty(id, id);
   }
}
