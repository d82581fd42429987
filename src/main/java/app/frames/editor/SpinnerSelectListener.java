/*
 * Loads a typeface from the app's asset files each time a font row is selected and applies it to
 * the text overlay. Clearing the selection changes nothing.
 */
package app.frames.editor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.beldetra.moneyphotoframe.SelectedImageActivity;

/**
 * The chosen font row sets the overlay's typeface from the activity's assets.
 */
public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
	public SelectedImageActivity activity;

	public SpinnerSelectListener(SelectedImageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// The row position indexes fontFiles, so the spinner's rows must follow that array's
		// order. A new Typeface is created on every selection, and a missing asset makes
		// createFromAsset throw.
		activity.textOverlay.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontFiles[position]));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
