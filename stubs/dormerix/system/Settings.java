// Stand-in for the in-house Dormerix engine, which is not had: the player's settings.
package dormerix.system;

public final class Settings {
   public static String language = "en";
}
