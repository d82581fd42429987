/*
 * A text view that sizes itself to its content, meant to sit inside a FrameLayout above the photo.
 */
package app.frames.editor;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The text on the picture. It wraps its text, so touches beside it still reach the photo.
 */
public class TextOverlay extends TextView
{
	public TextOverlay(Context context)
	{
		super(context);
		// The params are set at construction, so the view is already sized to its text when it is
		// added to its parent.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}
}
