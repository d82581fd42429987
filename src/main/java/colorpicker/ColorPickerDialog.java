/*
 * Wraps a ColorWheelView, centered in a full-size RelativeLayout, in an AlertDialog seeded with a
 * starting color. OK reads the wheel's current color and applies it both as the background of the
 * listener owner's color button and as the application's tintColor. Cancel dismisses.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import app.frames.editor.ColorClickListener;

public class ColorPickerDialog extends AlertDialog
{
	/**
	 * Declares no methods; the positive button casts the listener to ColorClickListener, so any
	 * other implementation throws ClassCastException there.
	 */
	public interface ColorSelectedListener 
	{
		
	}
	
	public ColorWheelView colorWheel;
	public final ColorSelectedListener listener;
	
	public ColorPickerDialog(Context context, int defaultColor, ColorSelectedListener _listener) 
	{
		super(context);

		listener = _listener;

		RelativeLayout layout  = new RelativeLayout(context);
		RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		colorWheel = new ColorWheelView(context);
		colorWheel.setColor(defaultColor);

		layout.addView(colorWheel, lParam);
		
		// buttonListener is an instance field initializer, and Java runs those after super() and
		// before this body, so it is already non-null when passed here.
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
		setView(layout);
	}


	
	
	public DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() 
	{
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			switch (which) 
			{
				case BUTTON_POSITIVE: 
				{
					// Nothing is written before OK, so dragging the wheel and then pressing Cancel
					// leaves the owner's color unchanged.
					int color=colorWheel.getColor();
					
					((ColorClickListener)listener).owner.colorButton.setBackgroundColor(color);
					((ColorClickListener)listener).owner.application.tintColor=color;
					break;
				}
			
				case BUTTON_NEGATIVE:
				{
					dialog.dismiss();
				}
			}
		}
	};
}
