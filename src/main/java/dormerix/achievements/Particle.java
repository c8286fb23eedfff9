/*
 * Holds position fields x, y, startY, groundY plus fallSpeed and kind, with no behavior.
 */
package dormerix.achievements;

final class Particle 
{
	public float x;
	public float startY;
	public float y;
	public float groundY;
	public float fallSpeed;
	public int kind;

	public Particle() {}
}
