/*
 * Shows one achievement popup at a time and queues any indices that arrive while one is showing.
 * show either starts a popup right away or appends it to the queue. render is called every frame
 * and times the current popup from startTime. After 2000 ms it either starts the next queued index
 * or clears startTime to go idle. init must run first, because it loads the image and sets the
 * popup's vertical placement.
 */
package dormerix.achievements;

import java.util.Vector;

import dormerix.engine.Application;
import dormerix.engine.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.graphics.Texture;
import dormerix.graphics.TextureLoader;
import dormerix.system.Settings;

public final class AchievementPopup
{
	/**
	 * Holds Selection objects in arrival order; render takes them from the front.
	 */
	private static Vector queue = new Vector();

	/**
	 * Zero means no popup is active. Any positive value is the start time of the current popup.
	 */
	private static long startTime = 0;

	private static float popupY;
	private static float popupHeight;

	private static Texture popupImage = null;

	private static String currentText = "";

	public static void init()
	{
		startTime = 0;

		popupImage = TextureLoader.load("/menu/achievement_popup.png");
		
		popupHeight = 130f;
		popupY = 700f - popupHeight;
	}

	public final static void render()
	{
		if (startTime > 0)
		{
			long curTime = Application.getTime() - startTime;
			if (curTime > 2000)
			{
				if (queue.size() > 0)
				{
					int index = ((Selection)queue.elementAt(0)).index;
					queue.removeElementAt(0);

					startPopup(index);
				}
				else
				{
					startTime = 0;
				}
					
				return;
			}

			float alpha = 0;
			// The popup is replaced or cleared after 2000 ms, so only the fade-in and the
			// full-alpha stretch are reached. For example, at 150 ms alpha is 0.5.
			final float duration = 2800f;
			if (curTime <= 300)
			{
				alpha = (float)curTime / 300f;
			}
			else if (curTime <= duration - 300)
			{
				alpha = 1f;
			}
			else if (curTime <= duration)
			{
				alpha = 1f - (float)(curTime - (duration - 300)) / 300f;
			}
			else if (curTime <= duration + 200)
			{
				alpha = 0f;
			}

			// Drawing happens only while alpha is exactly 1, that is from 300 ms up to 2000 ms.
			if (alpha == 1)
			{			
				// draw the actual popup here, centred between its top and bottom edge
				float topPlusBottom = SceneRenderer.offsetY + popupY * Game.scale + (SceneRenderer.offsetY + (popupY + popupHeight) * Game.scale);

				Renderer.drawImage(popupImage, Application.screenWidth / 2, (int)(topPlusBottom / 2f), 3);
				TextRenderer.drawString(currentText, Application.screenWidth / 2, (int)(topPlusBottom / 2f), 3, 0);
			}
		}
	}

	public final static void show(int index)
	{
		if (startTime > 0)
		{
			Selection sel = new Selection();
	 		sel.index = index;
			queue.addElement(sel);
		}
		else
		{
			startPopup(index);
		}
	}

	private final static void startPopup(int index)
	{
		startTime = Application.getTime();
		// An index of 100 or more keeps the previous text. Lower indices look up the localized
		// name by key suffix.
		if (index < 100)
		{
			currentText = Application.texts.getText(Settings.language, "TID_ACHI_NAME_" + index);
		}
	}
}
