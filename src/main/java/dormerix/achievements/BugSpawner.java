/*
 * Decides when and which bug to spawn into the nine slots of Game.bugs, and update is driven once
 * per frame. start must run first to set the initial delay and the lifetime interval. Mode 1
 * follows the level's time-ordered spawn entries, while modes 2 and 3 spawn on a shrinking delay
 * with weighted random types. Each spawn picks a random free slot, and a slot counts as free only
 * when both health and lifeTime are negative.
 */
package dormerix.achievements;

import dormerix.engine.Randomizer;

public final class BugSpawner 
{
	private static int baseDelay;
	private static int spawnTime;
	private static int spawnDelay;

	/**
	 * Lifetime given to spawned bugs. In modes 2 and 3 it shrinks with each spawn.
	 */
	private static int spawnInterval = 0;
	/**
	 * Last normal type 1–4 spawned, used for the repetition chance.
	 */
	private static int prevSpawnType = -1;
	private static int currentTime	= 0;
    
    public BugSpawner()
    {

    }
    
    
    public static int start(int firstDelay,int delay)
    {
    	baseDelay 		= firstDelay;
        spawnTime 		= 0;
        spawnDelay 		= baseDelay;
        spawnInterval 	= delay;
        
        currentTime = 0;
        
        return 1;
    }
    
    
    public static void update(int frametime) 
    {
    	if (Game.paused)		return;

        /*
         * Calculated spawning
         */
        if (Game.mode == 1) {
        	currentTime += frametime;

        	// check current time with current entry in spawner
        	int entryToUse = -1;
            if (Game.level.index < Game.level.entries.size()) 
            {
            	// entry available, get its spawn time
            	SpawnEntry entry = (SpawnEntry)Game.level.entries.elementAt(Game.level.index);
                if (entry.time <= currentTime)
                {
                    entryToUse = entry.kind;
                    // nextIndex is only committed once a free slot is found. An entry that finds
                    // every slot busy is retried on the next frame.
                    Game.level.nextIndex = Game.level.index + 1;
                }
            }

            if (entryToUse >= 0)
            {
				// try to spawn bug
				int requiredTime = spawnInterval - spawnTime * Game.level.intervalStep;
				if (requiredTime < 1000)	requiredTime = 1000;

	            int r;
				Game.freeSlotCount = 0;
				for (r = 0; r < 9; r++) {
					if (Game.bugs[r].health >= 0 || Game.bugs[r].lifeTime >= 0) continue;
					Game.freeSlots[Game.freeSlotCount++] = r;
				}
				if(Game.freeSlotCount != 0) {
				    Game.level.index = Game.level.nextIndex;

					final int t = Randomizer.nextInt(Game.freeSlotCount);
					r = Game.freeSlots[t];
					Game.bugs[r].spawn(entryToUse,requiredTime);					
					spawnTime++;
				}
			}

            
        } 
        else if (Game.mode == 2)
        {
        	// check if there is an empty space
        	if ((spawnDelay -= frametime) < 0) {			// calculate time to spawn evil bug
				// The delay shrinks by 1 ms per spawn, with a floor of 300. With baseDelay 1000
				// and 200 spawns, it is 800.
				spawnDelay = baseDelay - spawnTime;
				if(spawnDelay < 300) {
					spawnDelay = 300;
				}
				int r;
				Game.freeSlotCount = 0;
				for (r = 0; r < 9; r++) {
					if (Game.bugs[r].health >= 0 || Game.bugs[r].lifeTime >= 0) continue;
					Game.freeSlots[Game.freeSlotCount++] = r;
				}
				if(Game.freeSlotCount != 0) {
					final int t = Randomizer.nextInt(Game.freeSlotCount);
					r = Game.freeSlots[t];
				
					// select bug type
					int bugType = Randomizer.nextInt(100);

					int bugkind = 0;
					// The split is 10% special bugs and 10% type 0, leaving 80% normal bugs.
					// Special bugs break down as 30% type 5, 15% each for types 6, 7 and 9, and
					// 25% type 10.
					if (bugType < 10) {
						// special bug
						bugkind = Randomizer.nextInt(100);
						if (bugkind < 30) {
							bugkind = 5;
						} else if (bugkind < 45) {
							bugkind = 6;
						} else if (bugkind < 60) {
							bugkind = 7;
						} else if(bugkind < 75) {
							bugkind = 9;
						} else {
							bugkind = 10;
						}
					} else {
					
						// normal bug
						if (bugType < 20) { 	// evil bug to bonusbug ratio
							
							bugkind = 0;
						} else {
							int bugtype = Randomizer.nextInt(100);
							// A normal bug repeats the previous normal type with a 20% chance.
							// Otherwise it takes type 1 + r % 4.
							if(prevSpawnType > 0 && bugtype < 20) {
								// repetition
								bugkind = prevSpawnType;
							} else {
								bugkind = (1 + (bugtype % 4));
							}
							
							prevSpawnType = bugkind;
						}
					}
					
					Game.bugs[r].spawn(bugkind,spawnInterval);					
					spawnTime++;
					// Lifetime drops by 2 ms per spawn while above 1000.
					if (spawnInterval > 1000) {
						spawnInterval -= 2;
					}
				}
			}
        } 
        else if (Game.mode == 3)
        {        	
        	if ((spawnDelay -= frametime) < 0) {			// calculate time to spawn evil bug
				spawnDelay = baseDelay - spawnTime;
				if(spawnDelay < 300) {
					spawnDelay = 300;
				}
				int r;
				Game.freeSlotCount = 0;
				for (r = 0; r < 9; r++) {
					if (Game.bugs[r].health >= 0 || Game.bugs[r].lifeTime >= 0) continue;
					Game.freeSlots[Game.freeSlotCount++] = r;
				}
				if(Game.freeSlotCount != 0) {
					final int t = Randomizer.nextInt(Game.freeSlotCount);
					r = Game.freeSlots[t];
				
					// select bug type
					int bugType = Randomizer.nextInt(100);
					
					int bugkind = 0;
					// The split is 5% special bugs, 10% time bugs of type 8 and 10% type 0,
					// leaving 80% normal bugs.
					if (bugType < 5) {
						// special bug
						bugkind = Randomizer.nextInt(100);
						if (bugkind < 30) {
							bugkind = 5;
						} else if (bugkind < 45) {
							bugkind = 6;
						} else if (bugkind < 60) {
							bugkind = 7;
						} else if(bugkind < 75) {
							bugkind = 9;
						} else {
							bugkind = 10;
						}
					} else {
						if (bugType < 15) { 	// evil bug to bonusbug ratio
							// time(8)
							bugkind = 8;
						} else  if (bugType < 25) {
							bugkind = 0;
							
						} else {
							int bugtype = Randomizer.nextInt(100);
							if(prevSpawnType > 0 && bugtype < 20) {
								// repetition
								bugkind = prevSpawnType;
							} else {
								bugkind = (1 + (bugtype % 4));
							}
							
							prevSpawnType = bugkind;
						}
					}
					
					Game.bugs[r].spawn(bugkind,spawnInterval);					
					spawnTime++;
					if (spawnInterval > 1000) {
						// Lifetime drops faster here, by 10 ms per spawn.
						spawnInterval -= 10;
					}
				}
			}
        }
    }
}
