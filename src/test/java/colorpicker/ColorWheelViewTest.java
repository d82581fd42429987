/*
 * Robolectric tests that lay out a colour wheel at a fixed size and drive it with single
 * touch-down events. They check how touches map onto hue, saturation and value, that saved state
 * carries the colour to a new instance, and that a relayout at a smaller size rebuilds the ring
 * paths within the new bounds.
 */
package colorpicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorWheelViewTest
{
	// 400 px wide: hueRadius 116, innerRadius 136, outerRadius 176, centre (200, 200).
	static ColorWheelView wheel()
	{
		ColorWheelView wheel = new ColorWheelView(RuntimeEnvironment.getApplication());
		// The height spec is 500, yet the test expects a height of 400, so the wheel is expected
		// to size itself square from its width.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
		return wheel;
	}

	static void touch(View view, float x, float y)
	{
		// Only a down event is sent. Each one is expected to update hsv without any move or up.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void touchesSetHueAndSaturationInTheDiscAndValueInTheRightRing()
	{
		ColorWheelView wheel = wheel();
		assertEquals(400, wheel.getHeight());

		// 58 px right of the centre is half of hueRadius 116, which gives saturation 0.5.
		touch(wheel, 258, 200);
		assertArrayEquals(new float[] {180f, 0.5f, 1f}, wheel.hsv, 0.001f);

		// A point 150 px above the centre lies between innerRadius 136 and outerRadius 176. It is
		// expected to set value 0 and keep hue and saturation.
		touch(wheel, 200, 50);
		assertArrayEquals(new float[] {180f, 0.5f, 0f}, wheel.hsv, 0.001f);

		// 150 px right of the centre also falls in the ring and sets value 0.5, leaving hue and
		// saturation as they were.
		touch(wheel, 350, 200);
		assertArrayEquals(new float[] {180f, 0.5f, 0.5f}, wheel.hsv, 0.001f);

		// A point 150 px left of the centre, and one 130 px right (past hueRadius 116 but inside
		// innerRadius 136), are both expected to change nothing.
		touch(wheel, 50, 200);
		touch(wheel, 330, 200);
		assertArrayEquals(new float[] {180f, 0.5f, 0.5f}, wheel.hsv, 0.001f);
	}

	@Test
	public void savedStateRestoresTheColour()
	{
		ColorWheelView wheel = wheel();
		wheel.setColor(0xFF336699);
		ColorWheelView restored = wheel();
		// Restoring into a freshly built wheel shows that the colour travels in the saved state
		// rather than in anything shared.
		restored.onRestoreInstanceState(wheel.onSaveInstanceState());
		assertEquals(0xFF336699, restored.getColor());
	}

	@Test
	public void aResizedWheelDrawsItsRingAtTheNewSizeOnly()
	{
		ColorWheelView wheel = wheel();
		// Shrinking from 400 to 200 px must rebuild colorArcPath and gradientArcPath. Bounds past
		// 200 would mean the 400 px paths were kept or added to.
		wheel.layout(0, 0, 200, 200);
		RectF bounds = new RectF();
		wheel.colorArcPath.computeBounds(bounds, true);
		assertTrue(bounds.toString(), bounds.right <= 200 && bounds.bottom <= 200);
		wheel.gradientArcPath.computeBounds(bounds, true);
		assertTrue(bounds.toString(), bounds.right <= 200 && bounds.bottom <= 200);
	}
}
