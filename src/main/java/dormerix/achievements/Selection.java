/*
 * Mutable holder for a single int index, initialised to -1.
 */
package dormerix.achievements;

final class Selection {
   public int index = -1;
}
