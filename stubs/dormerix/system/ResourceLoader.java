// Stand-in for the in-house Dormerix engine, which is not had: opens a resource on the class path.
package dormerix.system;

import java.io.InputStream;

public final class ResourceLoader {
   // null where there is no such resource
   public static InputStream open(String path) {
      return ResourceLoader.class.getResourceAsStream(path);
   }
}
