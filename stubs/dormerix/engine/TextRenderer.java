// Stand-in for the in-house Dormerix engine, which is not had: draws a line of text into the frame with Java2D.
package dormerix.engine;

import dormerix.graphics.Renderer;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public final class TextRenderer {
   private static final Font FONT = new Font(Font.SANS_SERIF, Font.BOLD, 22);

   // anchor: 1 centres across, 2 centres up and down, 0 is the top left
   public static void drawString(String text, int x, int y, int anchor, int font) {
      Graphics2D g = Renderer.graphics;
      g.setFont(FONT);
      g.setColor(Color.WHITE);
      FontMetrics m = g.getFontMetrics();
      if((anchor & 1) != 0) {
         x -= m.stringWidth(text) / 2;
      }

      if((anchor & 2) != 0) {
         y += (m.getAscent() - m.getDescent()) / 2;
      } else {
         y += m.getAscent();
      }

      g.drawString(text, x, y);
   }
}
