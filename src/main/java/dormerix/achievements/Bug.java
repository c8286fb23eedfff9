/*
 * Models one bug slot, with its own lifetime, animation frame, freeze state and flying state.
 * spawn starts the lifetime, and update advances it, chooses one of 8 frames and despawns the bug
 * on timeout with penalties that depend on the game mode. onClick and launch both hit-test a
 * 128-pixel square around the bug's centre. onClick applies the effect of the bug's type, while
 * launch only throws type 11 bugs, which then fly until they leave the screen. A positive health
 * runs a separate countdown, and while it runs the lifetime stays inactive.
 */
package dormerix.achievements;

import dormerix.engine.Randomizer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;

public final class Bug
{
    /*
     * Bugtypes:
     * 0 - Default
     * 6 - 2 hits to kill
     * 8 - Time bonus on destroy
     * 9 - Powerup bomb: fixes current combo
     * 11 - stays on screen, can be kicked away for points only
     */
    public int type = 11; 
    
    /**
     * Negative means inactive. spawn sets it to 1 and update adds the elapsed milliseconds to it.
     */
    public int lifeTime	= -1;
    /**
     * Countdown set by setMaxHealth. While it is positive, update only decrements it, and once
     * expired it becomes -1. BugSpawner treats health >= 0 as an occupied slot.
     */
    int health;
    int maxHealth;
    public float left;
    public float top;
    public float width;
    public float height;
    int frame;
    /**
     * Total time before the bug escapes. update splits it into quarters to drive the animation.
     */
    private int maxLifeTime	= 2000;
    private float velocityX;
    private float velocityY;
    private int age;
    /**
     * Position while flying, recomputed each update from left/top and the velocity.
     */
    float drawX;
    float drawY;
    private boolean flying;
    
    public int value = 0;
    public int variant = 0;

    boolean frozen;
    private int frozenTimer;
 
    /**
     * Set to 2 for type 6 and to 1 for every other type.
     */
    private int hitsLeft;    
    /**
     * When positive, update counts it down, and on expiry the bug scores like a tap.
     */
    int escapeTimer = -1;
    
    public static Texture[][] bugFrames = null;
    public static Texture[] freezeFrames = null;

    public static Texture[] corkFrames = null;
    
    public static void loadImages()
    {
        // Row index equals bug type 0..11, and each row holds 8 animation frames.
        bugFrames = new Texture[12][8];

        int j;

        for (j = 1; j <= 8; j++) {
        	bugFrames[0][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_1_" + j + ".png");
        }   

        for (j = 1; j <= 8; j++) {
        	bugFrames[1][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_2_" + j + ".png");
        }   

        for (j = 1; j <= 8; j++) {
        	bugFrames[2][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_3_" + j + ".png");
        }   

        for (j = 1; j <= 8; j++) {
        	bugFrames[3][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_4_" + j + ".png");
        }   

        for (j = 1; j <= 8; j++) {
        	bugFrames[4][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_5_" + j + ".png");
        }   

        for (j = 1; j <= 8; j++) {
        	bugFrames[5][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_frozen_" + j + ".png");
        } 

        // type 6 - double hit bug
        for (j = 1; j <= 8; j++) {
        	bugFrames[6][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_big_thief_" + j + ".png");
        } 
        
        for (j = 1; j <= 8; j++) {
        	bugFrames[7][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_rainbow_" + j + ".png");
        } 
        
        // type 8 - extra seconds bug
        for (j = 1; j <= 8; j++) {
        	bugFrames[8][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_time_" + j + ".png");
        }
        
        // type 9 - powerup bomb
        for (j = 1; j <= 8; j++) {
        	bugFrames[9][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_multicolor_" + j + ".png");
        }        

        // type 10 - powerup bomb
        for (j = 1; j <= 8; j++) {
        	bugFrames[10][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_exploding_" + j + ".png");
        }         

        // type 11 - immune class bug
        for (j = 1; j <= 8; j++) {
        	bugFrames[11][j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_immune_" + j + ".png");
        }         

        freezeFrames = new Texture[8];
        for (j = 1; j <= 8; j++) {
        	freezeFrames[j - 1] = TextureLoader.load("/gameplay/NORMALOBJECTS/BUGS/bug_freeze_" + j + ".png");
        }

        corkFrames = new Texture[4];
        corkFrames[0] = TextureLoader.load("/gameplay/NORMALOBJECTS/CORC/cork_1.png");
        corkFrames[1] = TextureLoader.load("/gameplay/NORMALOBJECTS/CORC/cork_2.png");
        corkFrames[2] = TextureLoader.load("/gameplay/NORMALOBJECTS/CORC/cork_3.png");
        corkFrames[3] = TextureLoader.load("/gameplay/NORMALOBJECTS/CORC/cork_4.png");
    }
    
    public final void deactivate() {
        lifeTime = -1;
    }
    
    public final void reset() {
        lifeTime 		= -1;
        flying 			= false;
        health 			= -1;
        escapeTimer 	= -1;
    }
    
    public final void spawn(int kind,int maxTime)
    {
        health 			= -1;
        escapeTimer 	= -1;
        type 			= kind;
        
        flying 			= false;
        frozen 			= false;
        // Starts at 1 rather than 0, so that the lifeTime > 0 test in onClick accepts the bug
        // immediately.
        lifeTime 		= 1;
        maxLifeTime 	= maxTime;
        frame 			= 0;

        hitsLeft = 1;
        if(kind == 6) {
	        hitsLeft = 2;
	    }
    }
    
    public final void despawn()
    {
        flying = false;
        lifeTime = -1;
        Randomizer.nextInt(9000);
    }
    
    public final void freeze()
    {
    	frozen = true;
    	frozenTimer = 0;
    }
    
    /**
     * Also sets lifeTime to -1. Only the health countdown then runs, and the slot stays occupied
     * until it expires.
     */
    public final void setMaxHealth(int i) 
    {
    	maxHealth = i;
        health = maxHealth;
        
        lifeTime 	= -1;
        flying 		= false;
        frozen 		= false;
    }
    
    public final void update(int delta)
    {
    	// The health countdown takes priority: nothing else updates until it has expired.
    	if(health > 0) {
	    	health -= delta;
	    	if(health <= 0) {
	    		health = -1;
	    	}
	    	return;
    	}
        if (lifeTime < 0)		return;
        lifeTime += delta;
        
        if(flying) {
            age += delta;
            
            // Velocity is measured per 50 ms of flight. For example, after 500 ms with velocityX
            // 8, drawX is left + 80.
            float v = age / 50f;

            drawX = left + v * velocityX;
            drawY = top + v * velocityY;
            // Despawns once the bug is fully above the top, past x 800, or fully left of x 0.
            if (drawY < -height || drawX > 800f || drawX < -width) {
                despawn();
            }
            return;
        }
        // Timeout. In mode 2, an escaped type 1–4 bug costs one score point, and a score of zero
        // ends the game; achievement 9 is unlocked first if stepCount is 0. In mode 3, any nonzero
        // type costs 2000 ms.
        if(!frozen && !flying && lifeTime > maxLifeTime)
        {
            despawn();
            if(Game.mode == 2) {
                // escaped bugs count towards a game over
                if(type > 0 && type <= 4) {
                	Stats.score--;
                	if(Stats.score == 0) {
                        if(Stats.stepCount == 0) {
                        	AchievementManager.unlock(9);
                        }
                    	Game.endGame(true);
                	}
                }
                
            } else if(Game.mode == 3) {
                if(type != 0) {
                    // despawning a bug means decreasing the time left to play.
                    Game.timeLeft -= 2000;
                    ScorePopups.spawn(getCenterX(), getCenterY(),-1);
                    if(Game.timeLeft <= 0) {
                        // Clamps the remaining time to 1 rather than letting it fall to zero or
                        // below.
                        Game.timeLeft = 1;
                    }
                }
            }
        }
        
        if(escapeTimer > 0) {
        	escapeTimer -= delta;
        	if(escapeTimer <= 0) {
        		despawn();
                Effects.spawn(1, getCenterX(), getCenterY());
                Stats.onStep(1);
                Stats.addScore(1);
                ScorePopups.spawn(getCenterX(), getCenterY(),2);
        		return;
        	}
        }
        
        if(!frozen) {
            // Worked example with maxLifeTime 2000, so interval is 500. lifeTime 250 gives frame
            // 4. From 500 to 1499 the frame holds at 7. At 1750 the frame is 7 - 4 = 3, and past
            // 2000 it clamps at 0.
            int interval = maxLifeTime / 4;
            if (lifeTime < interval) 
            {
                frame = (int)((8f * lifeTime) / (interval));
            } 
            else if (lifeTime < interval * 3) 
            {
                frame = 7;
            }
            else {
                frame = (int)((8f * (lifeTime - interval * 3)) / ((interval)));
                frame = 7 - frame;
                if (frame < 0) frame = 0;
            }
            frame %= 8;
        } else {
        	// frozen
            int interval = maxLifeTime / 4;
            if (lifeTime < interval) 
            {
                frame = (int)((8f * lifeTime) / (interval));
                frame %= 8;
            } 
            else {
                // keep animation at max
                frame = 7;
            }

            // when the freeze ends, continue at three quarters of the lifetime
            frozenTimer += delta;
            // After 4000 ms frozen, the bug resumes at three quarters of its lifetime, which is
            // 1500 for a maxLifeTime of 2000. The timeout check above is skipped while frozen.
            if(frozenTimer > 4000) {
            	frozen = false;
            	frozenTimer = 0;
            	lifeTime = (3 * maxLifeTime) / 4;
            }
        }
    }
    
    public final void draw()
    {
    	// A bug with positive health is drawn even though its lifeTime is -1.
    	if(health > 0) {
    		SceneRenderer.drawBug(this);
    	}
        if(lifeTime < 0) {
        	return;
        }
        if(!flying) {
            SceneRenderer.drawBug(this);
        } else {
            SceneRenderer.drawFlyingBug(this);
        }            
    }
    
    public final float getCenterX() {
        return left + (width / 2f);
    }
    
    public final float getCenterY() {
        // Sits 30 px below the geometric centre. onClick and launch use the same offset.
        return top + (height / 2f) + 30;
    }
    
    public final boolean onClick(float x, float y)
    {        
        float cx = left + width / 2;
        float cy = top + height / 2 + 30;
        // Rejects inactive bugs and any tap outside a 128 px square around the centre. A centre of
        // (100,130) accepts x from 36 to 164.
        if(lifeTime <= 0 || (x < cx - 64 || x > cx + 64 || y < cy - 64 || y > cy + 64)) {
            return false;
        }
        

        // Type 0 is a penalty bug. It records the tap value 1000000 and unlocks achievement 0. In
        // mode 3 it costs 2000 ms. In other modes it lowers the score and ends the game at zero.
        if(type == 0) {
            despawn();
            Effects.spawn(0, cx, cy);
            Stats.recordTap(1000000);
            
            AchievementManager.unlock(0);

            if(Game.mode == 3) {
            	Game.timeLeft -= 2000;
            	ScorePopups.spawn(cx, cy, -1);
            } else {
                Stats.score--;
                if(Stats.score == 0) {
                    if(Stats.stepCount == 0) {
                    	AchievementManager.unlock(9);
                    }
                	Game.endGame(true);
                }	
            }
        }
        else if(type == 11)
        {
        	// can only be kicked away, see launch()
        }
        else if(type == 5) {
            despawn();
            Effects.spawn(0, cx, cy);
            Game.freezeBugs();
            Stats.onStep(1);
            Stats.addScore(4);
            ScorePopups.spawn(cx, cy, 4);
        } 
        else if(type == 6) {
        	// The first hit only lowers hitsLeft. The second hit kills the bug.
        	if(hitsLeft == 2) {
        		hitsLeft = 1;
        	} else {
	            despawn();
	            Effects.spawn(0, cx, cy);
	            Stats.onStep(1);
	            Stats.addScore(4);
	            ScorePopups.spawn(cx, cy, 4);
	        }
        } else if(type == 7) {
            despawn();
            Effects.spawn(0, cx, cy);
            Game.activateRainbow();
            Stats.onStep(1);
            Stats.addScore(4);
            ScorePopups.spawn(cx, cy, 4);
        } else if(type == 8) {
            despawn();
            Effects.spawn(0, cx, cy);
        	Game.timeLeft += 5000;
            Stats.onStep(1);
            Stats.addScore(4);            
            ScorePopups.spawn(cx, cy, 4);
        } else if(type == 9) {
        	despawn();
        	Effects.spawn(0, cx, cy);
        	
        	// fix combo
        	int lastType = Stats.recentTaps[0];
        	Stats.recordTap(lastType);
        	
            Stats.onStep(1);
            Stats.addScore(4);
            ScorePopups.spawn(cx, cy, 4);        	
        } else if(type == 10) {
        	despawn();
        	Effects.spawn(1, cx, cy);

        	Game.explode(value, variant);
            Stats.onStep(1);
            Stats.addScore(4);
            ScorePopups.spawn(cx, cy, 4);            
        } else {
        	// Handles types 1–4 and any type not listed above. Only types 1–4 are recorded as
        	// taps.
        	despawn();
            if(frozen) {
            	// frozen bug, animation before it dies
                Effects.spawn(2, cx, cy);
            } else {
                Effects.spawn(0, cx, cy);
            }
            if(type > 0 && type <= 4) {
                Stats.recordTap(type);
            }
            Stats.onStep(1);
            Stats.addScore(3);
            ScorePopups.spawn(cx, cy, 2);
        }
        return true;
    }
    
    public final boolean launch(float x, float y, float velX, float velY)
    {        
        float cx = left + width / 2;
        float cy = top + height / 2 + 30;
        // Uses the same 128 px hit square as onClick.
        if(lifeTime <= 0 || (x < cx - 64 || x > cx + 64 || y < cy - 64 || y > cy + 64)) {
            return false;
        }
        if(type != 11) {
            return false;
        }
        
        
        Stats.onStep(1);
        Stats.addScore(4);
        ScorePopups.spawn(cx, cy, 4);
        
        // Only a kick through launch adds to the achievement points here.
        AchievementManager.points+=1;
        
        flying 		= true;
        velocityX 	= velX;
        velocityY 	= velY;
        // Resetting age makes update compute the flight offset from the bug's resting left/top.
        age 		= 0;
        return true;
    }

}
