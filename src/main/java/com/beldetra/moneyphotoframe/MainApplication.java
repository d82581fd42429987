/*
 * The application object shared by every screen. It keeps the picked bitmap and the text tint,
 * which starts as red, and at process start copies the display's pixel size into the shared
 * settings holder.
 */
package com.beldetra.moneyphotoframe;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import app.frames.editor.AppSettings;

/**
 * Holds the picked photo and the text colour between screens, and sets the screen size once at
 * start.
 */
public class MainApplication extends Application
{
	/**
	 * Null until a photo is picked and decoded on the start screen.
	 */
	public Bitmap bitmap;
	public int tintColor = Color.RED;

	@Override
	public void onCreate()
	{
		super.onCreate();

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		AppSettings settings = AppSettings.getInstance();
		settings.screenWidth = metrics.widthPixels;
		settings.screenHeight = metrics.heightPixels;
	}
}
