/*
 * Shared test setup. It writes blank PNGs into the app's cache folder and drives the start
 * screen's pick flow. The editor is then built from the very intent the start screen launched,
 * with the decoded photo already on the application object.
 */
package com.beldetra.moneyphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Test helper: writes a small PNG, and opens the editor the way a user does, from MainActivity. */
public class Photos
{
	public static File write(int width, int height) throws Exception
	{
		// createTempFile gives each call a distinct name, so tests that write several photos do
		// not overwrite one another.
		File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// A fresh ARGB_8888 bitmap has all transparent pixels. The quality value 100 is
			// ignored for PNG, which is lossless.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	public static SelectedImageActivity openEditor() throws Exception
	{
		return editor().get();
	}

	public static ActivityController<SelectedImageActivity> editor() throws Exception
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.pickButton.performClick();
		ShadowActivity shadow = shadowOf(main);
		Intent pick = shadow.getNextStartedActivity();
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(write(300, 200))));
		// setup runs create, start and resume. Returning the controller lets callers recreate the
		// activity as well.
		return Robolectric.buildActivity(SelectedImageActivity.class, shadow.getNextStartedActivity()).setup();
	}
}
