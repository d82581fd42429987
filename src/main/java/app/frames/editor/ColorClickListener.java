/*
 * Opens a colour picker on each click and registers this object as the picker's selection
 * listener.
 */
package app.frames.editor;

import android.view.View;

import colorpicker.ColorPickerDialog;

import com.beldetra.moneyphotoframe.SelectedImageActivity;

/**
 * The colour button opens the picker with the current tint colour; the picker's OK writes back
 * through owner.
 */
public class ColorClickListener implements View.OnClickListener, ColorPickerDialog.ColorSelectedListener
{
	public SelectedImageActivity owner;

	public ColorClickListener(SelectedImageActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// The starting colour is read from the application on every click, so a tint chosen
		// earlier is the one the picker opens on.
		new ColorPickerDialog(owner, owner.application.tintColor, this).show();
	}
}
