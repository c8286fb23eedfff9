/*
 * Loads a spawn schedule from a text resource of space-separated integer pairs, one pair per line.
 * The first line sets firstDelay and spawnInterval, the second sets pageWidth and intervalStep,
 * and each later line adds a SpawnEntry of time and kind. load returns 1 on success, and 0 if the
 * resource is missing or unreadable, starts with an empty line, or has a line with no space.
 */
package dormerix.achievements;

import dormerix.system.ResourceLoader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class SpawnTable {
   public int firstDelay;
   public int spawnInterval;
   public int pageWidth;
   public int intervalStep;
   public Vector entries;
   public int nextIndex;
   public int index;

   public final int load(String path) {
      // entries is replaced at the start, so nothing from an earlier load survives, even when this
      // one fails.
      this.entries = new Vector();
      Vector lines = new Vector();

      try {
         InputStream reader;
         if((reader = ResourceLoader.open(path)) == null) {
            return 0;
         } else {
            StringBuffer temp = new StringBuffer();

            int c;
            while((c = reader.read()) != -1) {
               // Each byte becomes one char, so the text is read as single-byte characters.
               temp.append((char)c);
            }

            StringBuffer buf = new StringBuffer();
            int len = temp.length();

            // a line break is taken as two characters
            for(int i = 0; i < len; ++i) {
               if((c = temp.charAt(i)) != '\r' && c != '\n') {
                  buf.append((char)c);
               } else {
                  lines.addElement(buf.toString());
                  // temp is at least as long as buf, so this clears buf.
                  buf.delete(0, temp.length());
                  ++i;
               }
            }

            if(buf.length() > 0) {
               lines.addElement(buf.toString());
               buf.delete(0, temp.length());
            }
         }
      } catch (IOException e) {
         System.out.println("Error1 FONT reading");
         e.printStackTrace();
         return 0;
      }

      if(lines.size() != 0 && ((String)lines.elementAt(0)).length() != 0) {
         for(int i = 0; i < lines.size(); ++i) {
            String line;
            // Empty lines are skipped but still count in i, so a blank second line leaves
            // pageWidth and intervalStep unset and the line after it becomes an entry.
            if((line = (String)lines.elementAt(i)).length() != 0) {
               int space;
               if((space = line.indexOf(" ")) < 0) {
                  System.out.println("Error parsing line" + (i + 1) + "...");
                  return 0;
               }

               // A field that is not an integer makes parseInt throw NumberFormatException, which
               // load does not catch.
               int first = Integer.parseInt(line.substring(0, space));
               int second = Integer.parseInt(line.substring(space + 1));
               if(i == 0) {
                  this.firstDelay = first;
                  this.spawnInterval = second;
               } else if(i == 1) {
                  this.pageWidth = first;
                  this.intervalStep = second;
               } else {
                  SpawnEntry entry = new SpawnEntry();
                  entry.time = first;
                  entry.kind = second;
                  // Kinds above 11 are replaced by 1, so "500 14" adds an entry with time 500 and
                  // kind 1.
                  if(entry.kind > 11) {
                     entry.kind = 1;
                  }

                  this.entries.addElement(entry);
               }
            }
         }

         this.nextIndex = this.index = 0;
         return 1;
      } else {
         System.out.println("Error2 FONT reading");
         return 0;
      }
   }
}
