package dormerix.achievements;

final class Particle 
{
	public float positionX;
	public float positionY;
	public float velocityX;
	public float velocityY;
	public float lifetime;
	public int kind;

	public Particle() {}
}
