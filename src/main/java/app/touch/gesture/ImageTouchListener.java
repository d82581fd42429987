/*
 * Moves and scales a view by touch. A first finger records a starting point, and each move shifts
 * the translation by the raw screen distance since then. A second finger switches to scaling by
 * the ratio of the current finger span to the span at its landing. The start fields are shared
 * across events, so every move relies on an earlier down event having set them.
 */
package app.touch.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view; two fingers pinch-scale it.
 */
public class ImageTouchListener implements View.OnTouchListener
{
	/**
	 * A snapshot taken when a drag begins. Moves add the raw distance travelled since then to the
	 * saved translation.
	 */
	public float startRawX, startRawY, startTranslationX, startTranslationY;
	/**
	 * The finger distance and scale when the second finger landed. startSpan stays 0 until then,
	 * which keeps moves from dividing by zero.
	 */
	public float startSpan, startScale;

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				startDrag(v, event, 0);
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// Only the second finger sets the pinch baseline. A third finger leaves it as it
				// was.
				if(event.getPointerCount() == 2)
				{
					startSpan = span(v, event);
					startScale = v.getScaleX();
				}
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// The finger left on the view carries on dragging from where it is.
				if(event.getPointerCount() == 2)
					startDrag(v, event, event.getActionIndex() == 0 ? 1 : 0);
				break;

			case MotionEvent.ACTION_MOVE:
				if(event.getPointerCount() == 1)
				{
					v.setTranslationX(startTranslationX + event.getRawX() - startRawX);
					v.setTranslationY(startTranslationY + event.getRawY() - startRawY);
				}
				else if(startSpan > 0)
				{
					// Example: fingers 100 px apart at scale 1 that move to 200 px apart give
					// scale 1 * 200 / 100 = 2.
					float scale = startScale * span(v, event) / startSpan;
					v.setScaleX(scale);
					v.setScaleY(scale);
				}
				break;
		}
		// Returning true consumes the down event, so the later move and up events of the gesture
		// keep arriving here.
		return true;
	}

	// Raw coordinates are given for the first finger only; another one's lie its scaled offset
	// away.
	public void startDrag(View v, MotionEvent event, int pointer)
	{
		startRawX = event.getRawX() + (event.getX(pointer) - event.getX(0)) * v.getScaleX();
		startRawY = event.getRawY() + (event.getY(pointer) - event.getY(0)) * v.getScaleY();
		startTranslationX = v.getTranslationX();
		startTranslationY = v.getTranslationY();
	}

	// Distance between the first two fingers on screen: event coordinates are in the view's own,
	// scaled, space.
	public float span(View v, MotionEvent event)
	{
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(dx * dx + dy * dy) * v.getScaleX();
	}
}
