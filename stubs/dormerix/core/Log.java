// Stand-in for the in-house Dormerix engine, which is not had: prints the game's log lines.
package dormerix.core;

public final class Log {
   public static void write(int level, String text) {
      System.err.println("[" + level + "] " + text);
   }
}
