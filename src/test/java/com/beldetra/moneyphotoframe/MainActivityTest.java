/*
 * Robolectric test of the start screen. The pick button fires an ACTION_PICK intent, and a
 * cancelled result starts nothing. An OK result with a file Uri decodes a 30 by 20 PNG onto the
 * application and opens the editor.
 */
package com.beldetra.moneyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void pickedPhotoOpensTheEditorAndCancelStays() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.pickButton.performClick();
		ShadowActivity shadow = shadowOf(activity);
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A cancelled result with null data takes the early return, so no next activity is queued.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Photos.write(30, 20))));
		assertEquals(SelectedImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// The width and height confirm that the bitmap stored on the application was decoded from
		// the picked file.
		Bitmap bitmap = ((MainApplication)activity.getApplication()).bitmap;
		assertEquals(30, bitmap.getWidth());
		assertEquals(20, bitmap.getHeight());
	}
}
