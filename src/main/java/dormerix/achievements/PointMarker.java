/*
 * Empty object with no fields; TimedBonus keeps twenty of them.
 */
package dormerix.achievements;

final class PointMarker {
   public PointMarker() {
   }
}
