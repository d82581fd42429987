/*
 * Lazily creates one shared holder for the screen's pixel width and height, filled in once at
 * start-up.
 */
package app.frames.editor;

/**
 * Screen size in pixels, set once at start by MainApplication.
 */
public class AppSettings
{
	public static AppSettings instance;

	public int screenWidth, screenHeight;

	public static synchronized AppSettings getInstance()
	{
		if(instance == null)
			instance = new AppSettings();
		return instance;
	}
}
