/*
 * Copies the dialog's edit-box text onto the editor's text overlay, colours it with the
 * application's current tint, then closes the dialog.
 */
package app.frames.editor;

import android.app.Dialog;
import android.view.View;

import com.beldetra.moneyphotoframe.SelectedImageActivity;

/**
 * OK of the text dialog: puts the typed text on the overlay in the tint colour.
 */
public class OkClickListener implements View.OnClickListener
{
	public SelectedImageActivity activity;
	public Dialog dialog;

	public OkClickListener(SelectedImageActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		activity.textOverlay.setText(activity.textEdit.getText().toString());
		// The colour is read at click time, so a tint picked while the dialog was open is the one
		// applied.
		activity.textOverlay.setTextColor(activity.application.tintColor);
		dialog.dismiss();
	}
}
