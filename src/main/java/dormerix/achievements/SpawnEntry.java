/*
 * Pairs a spawn time, compared against BugSpawner's mode-1 clock, with the bug type to spawn.
 */
package dormerix.achievements;

final class SpawnEntry 
{
	public int time;
	public int kind;

	public SpawnEntry() {}
}
