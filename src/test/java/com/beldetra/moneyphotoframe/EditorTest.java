/*
 * Robolectric tests of the editor screen, which is opened each time from a picked 300 by 200 photo
 * through the start screen. They cover applying a frame from the dialog, a one-finger drag and a
 * two-finger pinch on the photo, saving a PNG to external storage and opening the result screen,
 * refusing to save without mounted storage, keeping the same bitmap across recreation, and
 * returning to the start screen on cancel or back.
 */
package com.beldetra.moneyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorTest
{
	@Test
	public void frameDialogPutsTheClickedFrameOnThePhoto() throws Exception
	{
		SelectedImageActivity activity = Photos.openEditor();
		activity.effectsButton.performClick();
		// The frame dialog's content view is the grid itself, so its adapter is the frame list.
		GridView grid = (GridView)shadowOf(activity.frameDialog).getView();
		// Twelve rows are expected, one for each frame id the editor supplies.
		assertEquals(12, grid.getAdapter().getCount());
		ImageView row = (ImageView)grid.getAdapter().getView(2, null, grid);
		assertEquals(R.drawable.money1, shadowOf(row.getDrawable()).getCreatedFromResId());

		// Clicking position 2 must apply frameIds[2] as the frame background and gravities[2] to
		// the photo's layout, here money1 and RIGHT, and then dismiss the dialog.
		grid.performItemClick(row, 2, 2);
		assertEquals(R.drawable.money1, shadowOf(activity.frameView.getBackground()).getCreatedFromResId());
		assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams)activity.movView.getLayoutParams()).gravity);
		assertFalse(activity.frameDialog.isShowing());
	}

	@Test
	public void oneFingerDragsAndTwoFingersPinchThePhoto() throws Exception
	{
		SelectedImageActivity activity = Photos.openEditor();
		// A down at (10, 10) followed by a move to (60, 40) gives translations 0 + 60 - 10 = 50
		// and 0 + 40 - 10 = 30.
		activity.movView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		activity.movView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40));
		assertEquals(50f, activity.movView.getTranslationX(), 0.01f);
		assertEquals(30f, activity.movView.getTranslationY(), 0.01f);

		// The action carries pointer index 1 in its index bits, so the second finger is the one
		// going down. The span starts at 100 at scale 1.
		activity.movView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 40, 160, 40));
		// The span grows to 200 while the starting scale was 1, so the scale becomes 1 * 200 / 100
		// = 2.
		activity.movView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40, 260, 40));
		assertEquals(2f, activity.movView.getScaleX(), 0.01f);
		assertEquals(2f, activity.movView.getScaleY(), 0.01f);
	}

	@Test
	public void saveWritesThePngAndOpensIt() throws Exception
	{
		// Reports external storage as mounted so that the save path writes the file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SelectedImageActivity activity = Photos.openEditor();
		activity.saveButton.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FinalImage.class.getName(), next.getComponent().getClassName());
		// The result screen receives the saved file's path in the SELECTED_PHOTO extra.
		File saved = new File(next.getStringExtra("SELECTED_PHOTO"));
		assertTrue(saved.length() > 0);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Money Photo Frames"), saved.getParentFile());
		// The name is a fixed prefix, then an eight-digit and a six-digit number joined by an
		// underscore, then the .png suffix.
		assertTrue(saved.getName().matches("photo-editor-pro-\\d{8}_\\d{6}\\.png"));
		// Building the result screen from the same intent checks that the written file decodes
		// into a drawable.
		FinalImage shown = Robolectric.buildActivity(FinalImage.class, next).setup().get();
		assertNotNull(shown.imageView.getDrawable());
	}

	@Test
	public void saveWithoutStorageWritesNothing() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		SelectedImageActivity activity = Photos.openEditor();
		activity.saveButton.performClick();
		// With storage unmounted, no screen is started, the editor stays open and the output
		// folder is never created.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Money Photo Frames").exists());
	}

	@Test
	public void rotationKeepsThePhoto() throws Exception
	{
		ActivityController<SelectedImageActivity> editor = Photos.editor();
		// After recreate, the new activity must show this same bitmap object, and that bitmap must
		// not be recycled.
		Bitmap photo = ((BitmapDrawable)editor.get().movView.getDrawable()).getBitmap();
		SelectedImageActivity rotated = editor.recreate().get();
		assertSame(photo, ((BitmapDrawable)rotated.movView.getDrawable()).getBitmap());
		assertFalse(photo.isRecycled());
	}

	@Test
	public void cancelAndBackReturnToTheStart() throws Exception
	{
		SelectedImageActivity activity = Photos.openEditor();
		activity.cancelButton.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		activity = Photos.openEditor();
		// Back is expected to act like the cancel button and start the start screen.
		activity.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	// A touch event with one (x, y) pair a finger.
	static MotionEvent touch(int action, float... xy)
	{
		// With an odd count of numbers, the last one is dropped.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the array index, so the second pair is pointer 1, matching the
			// index encoded in a pointer-down action.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The arguments after the coordinates are metaState, buttonState, xPrecision, yPrecision,
		// deviceId, edgeFlags, source and flags. All are zero except the two precisions, which are
		// 1.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
