/*
 * Plain record for one level object; ObjectTable.readEntries overwrites every field, so these
 * defaults hold only for objects built elsewhere.
 */
package dormerix.achievements;

public final class LevelObject {
   public String name;
   public String label;
   public int x;
   public int y;
   public int kind;
   public int width = 1;
   public int height = 1;
   public int frames = 1;
   public int speed = 40;
   public int delay = 0;
   public int cost = 0;
   public int linkId = -1;
   public int extra = 0;
   public int group = 0;
   public float scale = 0.0F;
}
