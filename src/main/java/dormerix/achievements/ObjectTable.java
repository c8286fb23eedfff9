/*
 * Static table of LevelObject records read from a binary stream. readEntries appends to the table
 * without clearing it, so clearEntries has to run first to avoid repeating entries from an earlier
 * read. getEntry returns null for any index outside the table.
 */
package dormerix.achievements;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectTable {
   private static Vector entries = new Vector();

   static void clearEntries() {
      entries.removeAllElements();
   }

   static LevelObject getEntry(int idx) {
      return idx >= 0 && idx < entries.size()?(LevelObject)entries.elementAt(idx):null;
   }

   public static int readEntries(DataInputStream r) throws IOException {
      int entryCount = r.readInt();
      System.out.println("TmpObjects = " + entryCount);

      for(int entry = 0; entry < entryCount; ++entry) {
         // Each string is an int length followed by one byte per character; a length of zero or
         // less gives an empty string.
         int nameLen = r.readInt();
         String entryName;
         if(nameLen > 0) {
            char[] nameChars = new char[nameLen];

            for(int i = 0; i < nameLen; ++i) {
               nameChars[i] = (char)r.readByte();
            }

            entryName = new String(nameChars);
         } else {
            entryName = "";
         }

         nameLen = r.readInt();
         String entryLabel;
         if(nameLen > 0) {
            char[] labelChars = new char[nameLen];

            for(int i = 0; i < nameLen; ++i) {
               labelChars[i] = (char)r.readByte();
            }

            entryLabel = new String(labelChars);
         } else {
            entryLabel = "";
         }

         LevelObject obj = new LevelObject();
         obj.name = entryName;
         obj.label = entryLabel;
         // Record layout after the two strings: y before x, kind as a single byte, width, height,
         // frames, speed, delay, cost, a float scale, then linkId, group and extra.
         obj.y = r.readInt();
         obj.x = r.readInt();
         obj.kind = r.readByte();
         obj.width = r.readInt();
         obj.height = r.readInt();
         obj.frames = r.readInt();
         obj.speed = r.readInt();
         obj.delay = r.readInt();
         obj.cost = r.readInt();
         obj.scale = r.readFloat();
         obj.linkId = r.readInt();
         obj.group = r.readInt();
         obj.extra = r.readInt();
         entries.addElement(obj);
      }

      return 1;
   }
}
