/*
 * A click handler that only dismisses the dialog given to its constructor, so the overlay's text
 * and colour stay as they were.
 */
package app.frames.editor;

import android.app.Dialog;
import android.view.View;

import com.beldetra.moneyphotoframe.SelectedImageActivity;

/**
 * Cancel of the text dialog: closes it and changes nothing.
 */
public class CancelClickListener implements View.OnClickListener
{
	public Dialog dialog;

	public CancelClickListener(SelectedImageActivity activity, Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
