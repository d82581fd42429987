/*
 * Handles a tap on a frame row by applying the matching frame and gravity to the editor's result
 * view, then closing the frame dialog.
 */
package app.frames.editor;

import android.view.View;
import android.widget.AdapterView;

import com.beldetra.moneyphotoframe.SelectedImageActivity;

/**
 * A click on a frame row puts that frame on the picture and closes the dialog.
 */
public class FrameClickListener implements AdapterView.OnItemClickListener
{
	public SelectedImageActivity activity;

	public FrameClickListener(SelectedImageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row position indexes both gravities and frameIds, so both arrays must follow the
		// order of the adapter's rows.
		activity.setFrame(activity.resultView, activity.gravities[position], activity.frameIds[position]);
		activity.frameDialog.dismiss();
	}
}
