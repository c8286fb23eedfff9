package dormerix.achievements;

import java.io.DataInputStream;
import java.io.IOException;

public final class Scene {
   ObjectBank bank = null;

   // the object table, then the groups that are built from it
   public final void load(DataInputStream reader) throws IOException {
      try {
         ObjectTable.readEntries(reader);
         this.bank = new ObjectBank();
         this.bank.load(reader);
      } finally {
         ObjectTable.clearEntries();
      }

   }

   // groups from..to, moved on and drawn at x, y of the game's coordinates
   public final void draw(int from, int to, int x, int y) {
      this.bank.updateRange(from, to);
      for(int i = from; i <= to && i < this.bank.count; ++i) {
         this.bank.items[i].draw(x, y);
      }

   }
}
