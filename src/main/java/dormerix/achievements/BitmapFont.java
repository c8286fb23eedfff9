package dormerix.achievements;

import dormerix.system.ResourceLoader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class BitmapFont {
   public int lineHeight;
   public int baseline;
   public int pageWidth;
   public int pageHeight;
   public Vector glyphs;
   public int cursor;
   public int count;

   public final int load(String path) {
      this.glyphs = new Vector();
      Vector lines = new Vector();

      try {
         InputStream reader;
         if((reader = ResourceLoader.open(path)) == null) {
            return 0;
         } else {
            StringBuffer temp = new StringBuffer();

            int c;
            while((c = reader.read()) != -1) {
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
            if((line = (String)lines.elementAt(i)).length() != 0) {
               int space;
               if((space = line.indexOf(" ")) < 0) {
                  System.out.println("Error parsing line" + (i + 1) + "...");
                  return 0;
               }

               String t;
               int val1 = Integer.parseInt(t = line.substring(0, space));
               String str2;
               int value2 = Integer.parseInt(str2 = line.substring(space + 1));
               if(i == 0) {
                  this.lineHeight = val1;
                  this.baseline = value2;
               } else if(i == 1) {
                  this.pageWidth = val1;
                  this.pageHeight = value2;
               } else {
                  SpawnEntry glyph;
                  (glyph = new SpawnEntry()).time = val1;
                  glyph.kind = value2;
                  if(glyph.kind > 11) {
                     glyph.kind = 1;
                  }

                  this.glyphs.addElement(glyph);
               }
            }
         }

         this.cursor = this.count = 0;
         return 1;
      } else {
         System.out.println("Error2 FONT reading");
         return 0;
      }
   }
}
