/*
 * Robolectric tests of the result screen, which is opened with a file path in the SELECTED_PHOTO
 * extra. They check that it shows the photo and shares it through a chooser wrapping a send
 * intent. They check that delete removes the file with a toast and a media scan broadcast. They
 * check that delete, close and back all return to the start screen, and that an empty path closes
 * the screen at once.
 */
package com.beldetra.moneyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinalImageTest
{
	static FinalImage open(String path)
	{
		// Runs the activity through its full start-up with only the path extra set.
		return Robolectric.buildActivity(FinalImage.class, new Intent().putExtra("SELECTED_PHOTO", path)).setup().get();
	}

	static void assertBackAtStart(FinalImage activity)
	{
		// Every way out is expected both to start the start screen and to finish this one.
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsAndSharesThePhoto() throws Exception
	{
		File photo = Photos.write(30, 20);
		FinalImage activity = open(photo.getPath());
		assertNotNull(((BitmapDrawable)activity.imageView.getDrawable()).getBitmap());

		activity.shareButton.performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, so the type and stream are
		// checked on that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The stream is a file Uri built from the same path that was passed in.
		assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteRemovesTheFileAndReturnsEvenWhenItIsGone() throws Exception
	{
		File photo = Photos.write(30, 20);
		FinalImage activity = open(photo.getPath());
		activity.deleteButton.performClick();
		assertFalse(photo.exists());
		assertEquals("Photo has been deleted successfully", ShadowToast.getTextOfLatestToast());
		// The first broadcast the application sends must be the media scanner's scan-file action,
		// which asks for the deleted path to be rescanned.
		assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
		assertBackAtStart(activity);

		// Reopening on the now-missing file and deleting again must still return to the start
		// screen.
		activity = open(photo.getPath());
		activity.deleteButton.performClick();
		assertBackAtStart(activity);
	}

	@Test
	public void closeAndBackReturnToTheStart() throws Exception
	{
		FinalImage activity = open(Photos.write(30, 20).getPath());
		activity.closeButton.performClick();
		assertBackAtStart(activity);

		activity = open(Photos.write(30, 20).getPath());
		activity.onBackPressed();
		assertBackAtStart(activity);
	}

	@Test
	public void noPathClosesTheScreen()
	{
		// An empty path is expected to finish the screen during setup instead of showing anything.
		assertTrue(open("").isFinishing());
	}
}
