/*
 * Holds a fixed set of scene objects read from a stream, each built from the object-table entry at
 * the index read for it. Update and draw go through them in load order, and find returns the first
 * whose entry name matches. Load must run before the other calls, and dispose discards the array.
 */
package dormerix.achievements;

import java.io.DataInputStream;
import java.io.IOException;

public final class ObjectGroup {
   private SceneObject[] objects = null;

   // a count, then for each object an index into the object table
   public final void load(DataInputStream reader) throws IOException {
      this.objects = new SceneObject[reader.readInt()];

      for(int i = 0; i < this.objects.length; ++i) {
         this.objects[i] = new SceneObject(ObjectTable.getEntry(reader.readInt()));
      }

   }

   public final void update() {
      for(int i = 0; i < this.objects.length; ++i) {
         this.objects[i].update();
      }

   }

   final void draw(int x, int y) {
      for(int i = 0; i < this.objects.length; ++i) {
         this.objects[i].draw(x, y);
      }

   }

   public final void dispose() {
      this.objects = null;
   }

   /**
    * Linear search: with duplicate names the earliest loaded object wins, and null means no match.
    */
   final SceneObject find(String name) {
      for(int i = 0; i < this.objects.length; ++i) {
         if(this.objects[i].entry.name.equals(name)) {
            return this.objects[i];
         }
      }

      return null;
   }
}
