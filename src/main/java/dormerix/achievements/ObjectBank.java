/*
 * Owns the level's object groups. load replaces any previous groups with a count-prefixed list
 * read from the stream, updateRange updates a clamped slice of them, and find searches the groups
 * in order and returns the first match.
 */
package dormerix.achievements;

import java.io.DataInputStream;
import java.io.IOException;

public final class ObjectBank {
   ObjectGroup[] items = null;
   int count = 0;

   public final int load(DataInputStream reader) throws IOException {
      this.dispose();
      this.count = reader.readInt();
      this.items = new ObjectGroup[this.count];

      for(int i = 0; i < this.count; ++i) {
         this.items[i] = new ObjectGroup();
         this.items[i].load(reader);
      }

      return 1;
   }

   /**
    * Out-of-range bounds are clamped, so updateRange(-5, 999) on 10 groups updates indices 0 to 9;
    * with no groups loaded the loop never runs.
    */
   public final void updateRange(int from, int to) {
      if(from < 0) {
         from = 0;
      }

      if(to >= this.count) {
         to = this.count - 1;
      }

      for(int i = from; i <= to; ++i) {
         this.items[i].update();
      }

   }

   public final void dispose() {
      if(this.items != null) {
         for(int i = 0; i < this.count; ++i) {
            if(this.items[i] != null) {
               this.items[i].dispose();
               this.items[i] = null;
            }
         }

         this.items = null;
      }

      this.count = 0;
   }

   final SceneObject find(String name) {
      int len = this.items.length;

      SceneObject item;
      for(int i = 0; i < len; ++i) {
         if((item = this.items[i].find(name)) != null) {
            return item;
         }
      }

      return null;
   }
}
