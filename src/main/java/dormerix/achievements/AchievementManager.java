/*
 * Keeps fourteen unlock flags and a points counter in static state, and stores them in a save slot
 * as fourteen booleans followed by one int. save writes nothing until load has run, because it
 * checks the loaded flag. unlock shows a popup for each flag it newly sets, and it sets flag 13
 * once flags 0 through 12 are all set.
 */
package dormerix.achievements;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.system.SaveSlot;

public final class AchievementManager
{
	private static boolean[] unlocked = new boolean[14];
	public static int points;
	private static boolean loaded = false;

	public static void reset()
	{
		for (int i = 0; i < 14; i++)
		{
			unlocked[i] = false;
		}
		
		points = 0;
	}

	public static void unlock(int ID)
	{
		// Runs at most twice: once for the requested ID, then once more for 13 if 0..12 are all
		// set. An ID that is already set does nothing and shows no popup.
		while (!unlocked[ID])
		{
			unlocked[ID] = true;
			AchievementPopup.show(ID);
			
			// Check if all others are unlocked and then unlock the extra achievement 13 if so
			for (int i = 0; i < 13; i++)
			{
				if (unlocked[i] == false) return;
			}

			ID = 13;
		}
	}
	
	public static boolean isUnlocked(int ID)
	{
		return unlocked[ID];
	}

	public static void load()
	{
		SaveSlot as = SaveSlot.openRead("Achievements");
		if (as == null)
		{
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			loaded = true;
			return;
		}

		try
		{
			DataInputStream s = as.getInput();
			// A missing or empty stream leaves the current flags and points untouched.
			if (s != null && s.available() > 0)
			{
				for (int i = 0; i < 14; i++)
				{
					unlocked[i] = s.readBoolean();
				}

				points = s.readInt();
			}

			as.close();
            loaded = true;
		}
		catch (Exception e)
		{
			// A read failure clears everything but still counts as loaded, so the next save
			// overwrites the store.
			reset();
			loaded = true;
		}
	}

	public static void save()
	{
        if (!loaded)
        {
    	    System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        
		SaveSlot as = SaveSlot.openWrite("Achievements");
		if (as == null) return;
			
		try
		{
			DataOutputStream s = as.getOutput();

			for (int i = 0; i < 14; i++)
			{
				s.writeBoolean(unlocked[i]);
			}

			s.writeInt(points);
			as.close();
		}
		catch (IOException e)
		{
		}
	}
}
