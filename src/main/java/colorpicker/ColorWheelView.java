/*
 * Draws an HSV color picker as a square view: a hue/saturation disc in the middle, a right
 * half-ring whose angle sets value, and a left half-ring filled with the current color, with
 * markers for the current choice. The shared hsv array is the only picker state: touches and
 * setColor write it, while onDraw, getColor and state saving read it. onSizeChanged derives every
 * radius, rect, path, the rotation matrix and the disc bitmap from the width, and onDraw needs all
 * of them to exist first.
 */
package colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

public class ColorWheelView extends View{
	/**
	 * Hue is in degrees, and saturation and value are in 0..1; the initial value is white.
	 */
	public float hsv[] = {0f, 0f, 1f};
	
	public Paint markerPaint;
	public Paint linePaint;
	public Paint trianglePaint;
	public Paint wheelPaint;
	public Paint ringPaint;
	public Paint arcPaint;
	
	public Path colorArcPath;
	public Path gradientArcPath;
	public Path trianglePath;
	
	public RectF outerRect;
	public RectF innerRect;
	public RectF markerRect;
	
	public Matrix rotationMatrix;
	
	public int outerRadius;
	public int innerRadius;
	public int hueRadius;
	public int triangleSize;
	public int ringWidth;
	public int gap;
	public int edgePadding;

	public Bitmap wheelBitmap; 
	
	public ColorWheelView(Context context) {
		super(context);

		markerPaint = new Paint();
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(2);
		markerPaint.setARGB(128, 0,0,0);

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2);

		trianglePaint = new Paint();

		wheelPaint = new Paint();
		wheelPaint.setAntiAlias(true);
		wheelPaint.setDither(true);

		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setDither(true);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);

		colorArcPath = new Path();
		gradientArcPath = new Path();
		trianglePath = new Path();

		outerRect = new RectF();
		innerRect = new RectF();
		markerRect = new RectF();
	}

	public int getColor() {
		return Color.HSVToColor(hsv);
	}

	@SuppressLint("DrawAllocation") @Override
	public void onDraw(Canvas canvas) {
		int cx = getWidth()/2;
		int cy = getHeight()/2;

		// The disc bitmap is 2*hueRadius square, so offsetting by hueRadius centers it on the
		// view.
		canvas.drawBitmap(wheelBitmap, cx-hueRadius, cy-hueRadius, null);
		
		arcPaint.setColor(Color.HSVToColor(hsv));
		canvas.drawPath(colorArcPath, arcPaint);

        // Same hue and saturation at full value; the rotated sweep runs from black at the top to
        // this color at the bottom across the right half-ring.
        float[] h = new float[] {hsv[0], hsv[1], 1f};
        SweepGradient shader = new SweepGradient(cx, cy, new int[] {Color.BLACK, Color.HSVToColor(h), Color.WHITE}, null);
        shader.setLocalMatrix(rotationMatrix);
    	ringPaint.setShader(shader);
		canvas.drawPath(gradientArcPath, ringPaint);

		// This is the inverse of the touch mapping: hue 0 sits at the left and hue 180 at the
		// right, at distance saturation*hueRadius. For example, hue 180, saturation 0.5 and
		// hueRadius 290 put the marker 145 px right of center.
		double hue = (float)Math.toRadians(hsv[0]);
		float x = (int)(-Math.cos(hue) * hsv[1] * hueRadius) + cx;
		float y = (int)( -Math.sin(hue) * hsv[1] * hueRadius) + cy;
		// The marker diameter is 7.5% of hueRadius, and subtracting half of it centers the oval on
		// the point.
		float mw = (0.075f*hueRadius);
		x -= mw/2;
		y -= mw/2;
		markerRect.set((int)x, (int)y, (int)x + mw, (int)y + mw);
		canvas.drawOval(markerRect, markerPaint);

		// A gray of inverted brightness keeps the pointer line visible on the ring: white at value
		// 0, black at value 1.
		linePaint.setColor(Color.HSVToColor(new float[] {0, 0, 1f - hsv[2]}));
		// (v-0.5)*PI maps value 0 to straight up, 0.5 to the right and 1 to straight down, which
		// is the span of the right half-ring.
		float s = (float)Math.sin((hsv[2]-0.5f)*Math.PI);
		float c = (float)Math.cos((hsv[2]-0.5f)*Math.PI);
		canvas.drawLine(cx + c * innerRadius, cy + s * innerRadius,  
		                cx + c * outerRadius, cy + s * outerRadius, linePaint);
		
		
		if (triangleSize > 0) {
			// the triangle's base spans this angle (in radians) on each side of the pointer
			double angle = Math.PI*(hsv[2]-0.5f);
			double angle1 = angle + 0.032724923474893676;
			double angle2 = angle - 0.032724923474893676;
			
			// The apex touches the ring's outer edge, and the base corners sit triangleSize
			// further out, so the triangle points inward at the value line.
			double a = Math.cos(angle)  * outerRadius;
			double b = Math.sin(angle)  * outerRadius;
			double c1 = Math.cos(angle1) * (outerRadius+triangleSize);
			double d = Math.sin(angle1) * (outerRadius+triangleSize);
			double e = Math.cos(angle2) * (outerRadius+triangleSize);
			double f = Math.sin(angle2) * (outerRadius+triangleSize);
    
			trianglePath.reset();
			trianglePath.moveTo(cx + (float)a, cy + (float)b);
			trianglePath.lineTo(cx + (float)c1, cy + (float)d);
			trianglePath.lineTo(cx + (float)e, cy + (float)f);
			trianglePath.lineTo(cx + (float)a, cy + (float)b);

			trianglePaint.setColor(Color.HSVToColor(hsv));
			trianglePaint.setStyle(Paint.Style.FILL);
			canvas.drawPath(trianglePath, trianglePaint);
			
			trianglePaint.setStyle(Paint.Style.STROKE);
			trianglePaint.setStrokeJoin(Paint.Join.ROUND);
			trianglePaint.setColor(Color.BLACK);
			canvas.drawPath(trianglePath, trianglePaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		// Forces a square from the smaller offered side, so the width-only geometry in
		// onSizeChanged fits both axes.
		int size = Math.min(w, h);
		setMeasuredDimension(size, size);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if(state instanceof Bundle){
			Bundle b = (Bundle)state;
			// Replaces the hsv array with the restored one instead of copying into it. The
			// superclass state was nested under "super" by onSaveInstanceState.
			hsv = b.getFloatArray("color");
			super.onRestoreInstanceState(b.getParcelable("super"));
		}else
			super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle b = new Bundle();
		b.putFloatArray("color", hsv);
		b.putParcelable("super", super.onSaveInstanceState());
		return b;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		int centerX = w/2;
		int centerY = h/2;
		
		// Every size is a percentage of the width. For example, w=1000 gives gap 50, edgePadding
		// 20, triangleSize 40 and ringWidth 100, hence outerRadius 440, innerRadius 340, hueRadius
		// 290 and a 580x580 bitmap.
		gap  = w*5/100;
		edgePadding  = w*2/100;
		triangleSize = w*4/100;
		ringWidth    = w*10/100;
		
		outerRadius = centerX - edgePadding - triangleSize;
		innerRadius = outerRadius - ringWidth;
		
		hueRadius = innerRadius - gap;
		
		outerRect.set(centerX-outerRadius, centerY-outerRadius, centerX+outerRadius, centerY+outerRadius);
		innerRect.set(centerX-innerRadius, centerY-innerRadius, centerX+innerRadius, centerY+innerRadius);
		
		int bmw = hueRadius*2;
		int bmh = hueRadius*2;
                Bitmap tempBitmap = Bitmap.createBitmap(bmw, bmh , Bitmap.Config.ARGB_8888);
                
		int[] colors =new int[13];
		float[] temp= new float[] {0, 1f, 1f};
		for (int i = 0; i < 13; i++) {
			// Stop i has hue (180+30i) mod 360, so the sweep's angle-0 side (the right) is hue
			// 180, matching a right-side touch in onTouchEvent, where atan2 gives 0 and 180 is
			// added.
			temp[0] = ((180+i*30) % 360);
         		colors[i] = Color.HSVToColor(temp);
                }
		
		colors[12] = colors[0];
		SweepGradient shader1 = new SweepGradient(bmw/2, bmh/2, colors, null);
		// White at the center fading to transparent at hueRadius, drawn over the hues, gives
		// saturation 0 in the middle rising to 1 at the rim, matching d/hueRadius in onTouchEvent.
		RadialGradient shader2 = new RadialGradient(bmw/2, bmh/2, hueRadius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        ComposeShader shader = new ComposeShader(shader1, shader2, PorterDuff.Mode.SRC_OVER);
        wheelPaint.setShader(shader);
        Canvas tempCanvas = new Canvas(tempBitmap);
        tempCanvas.drawCircle(bmw/2, bmh/2, hueRadius, wheelPaint);
        wheelBitmap = tempBitmap;
				
		rotationMatrix = new Matrix();
		// Turns the value ring's sweep so its black start sits at the top instead of the right.
		rotationMatrix.preRotate(270, centerX, centerY);
		
		colorArcPath.reset();
		// Canvas angles grow clockwise from the right: the outer arc runs top to bottom through
		// the left and the inner arc returns, closing the left half-ring used as the color swatch.
		colorArcPath.arcTo(outerRect, 270, -180);
		colorArcPath.arcTo(innerRect, 90, 180);

		gradientArcPath.reset();
		// This is the mirror image, the right half-ring painted with the value gradient.
		gradientArcPath.arcTo(outerRect, 270, 180);
		gradientArcPath.arcTo(innerRect, 90, -180);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			int x = (int)event.getX() - getWidth()/2;
			int y = (int)event.getY() - getHeight()/2;
			double d = Math.sqrt(x*x + y*y);

			// Inside the disc, angle picks hue and distance picks saturation. Touches in the gap
			// between hueRadius and innerRadius, or on the left outside the disc, change nothing.
			if (d <= hueRadius) {
				hsv[0] = (float)(Math.toDegrees(Math.atan2(y, x)) + 180f);
				hsv[1] = Math.max(0f, Math.min(1f, (float)(d/hueRadius)));
            	invalidate();
			} else if ((int)event.getX() >= getWidth()/2 && d >= innerRadius){
				// On the right half atan2 stays within -PI/2..PI/2, so value is 0 at the top, 0.5
				// straight right and 1 at the bottom. There is no outer limit, so touches beyond
				// the ring still count.
				hsv[2] = (float)Math.max(0.0, Math.min(1.0, 0.5d + Math.atan2(y, x)/Math.PI));
				invalidate();
			}

			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Does not call invalidate, so a visible view shows the new color only on its next redraw.
	 */
	public void setColor(int c) {
		Color.colorToHSV(c, hsv);
	}
}
