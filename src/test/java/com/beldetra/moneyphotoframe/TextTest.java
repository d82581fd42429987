/*
 * Robolectric tests of the text tools. They cover the text dialog's font spinner, its OK and
 * cancel buttons, and dragging the finished overlay. They also cover the colour picker, whose OK
 * stores the wheel's colour as the tint and on the colour button, while cancel keeps the old tint.
 */
package com.beldetra.moneyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TextTest
{
	@Test
	public void okPutsTheTextInTheChosenFontAndColourAndCancelKeepsIt() throws Exception
	{
		SelectedImageActivity activity = Photos.openEditor();
		activity.textButton.performClick();
		// The text dialog is taken as the most recently shown dialog, so no other dialog may open
		// in between.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText)dialog.findViewById(R.id.et_view)).setText("Happy birthday");
		Spinner fonts = (Spinner)dialog.findViewById(R.id.spinner_text_style);
		// Selection callbacks run on the main looper, so it is idled after each setSelection
		// before the typeface is read.
		fonts.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		Typeface first = activity.textOverlay.getTypeface();
		fonts.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		// Rows 0 and 5 must load different typefaces, which shows that the row position reaches
		// the overlay.
		assertNotEquals(first, activity.textOverlay.getTypeface());

		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals("Happy birthday", activity.textOverlay.getText().toString());
		// The text colour must equal the tint that the application holds at the time of the OK
		// click.
		assertEquals(activity.application.tintColor, activity.textOverlay.getCurrentTextColor());
		assertFalse(dialog.isShowing());
		// A down at (0, 0) and a move to (20, 0) must translate the overlay by 20, so the overlay
		// responds to drags as the photo does.
		activity.textOverlay.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_DOWN, 0, 0));
		activity.textOverlay.dispatchTouchEvent(EditorTest.touch(MotionEvent.ACTION_MOVE, 20, 0));
		assertEquals(20f, activity.textOverlay.getTranslationX(), 0.01f);

		activity.textButton.performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText)dialog.findViewById(R.id.et_view)).setText("Other");
		// Cancel after typing new text leaves the earlier text on the overlay.
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertEquals("Happy birthday", activity.textOverlay.getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colourPickerOkSetsTheTintAndCancelKeepsIt() throws Exception
	{
		SelectedImageActivity activity = Photos.openEditor();
		activity.textButton.performClick();
		int before = activity.application.tintColor;

		ColorPickerDialog picker = pick(activity);
		// Cancel on the picker, even after a touch has changed the wheel, must leave the tint
		// unchanged.
		picker.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(picker.isShowing());
		assertEquals(before, activity.application.tintColor);

		picker = pick(activity);
		// The touch in pick has already moved the wheel off the starting tint, and that colour is
		// what OK should store.
		int chosen = picker.colorWheel.getColor();
		assertNotEquals(before, chosen);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(chosen, activity.application.tintColor);
		// OK also paints the colour button's background with the chosen colour.
		assertEquals(chosen, ((ColorDrawable)activity.colorButton.getBackground()).getColor());
	}

	// Opens the picker from the colour button and touches the wheel's disc right of its centre.
	static ColorPickerDialog pick(SelectedImageActivity activity)
	{
		activity.colorButton.performClick();
		ColorPickerDialog picker = (ColorPickerDialog)ShadowDialog.getLatestDialog();
		// Idling lets queued main-thread work run before the wheel's colour and size are read.
		shadowOf(Looper.getMainLooper()).idle();
		// The picker must open on the current tint every time.
		assertEquals(activity.application.tintColor, picker.colorWheel.getColor());
		// Half of hueRadius to the right of the centre lies inside the disc, so the touch changes
		// hue and saturation.
		float x = picker.colorWheel.getWidth() / 2f + picker.colorWheel.hueRadius / 2f;
		float y = picker.colorWheel.getHeight() / 2f;
		picker.colorWheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		return picker;
	}
}
