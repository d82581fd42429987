/*
 * Shows the user's photo under a decorative money frame and lets them pick another frame, add
 * styled text and save the composite as a PNG. The photo comes from MainApplication.bitmap and is
 * drawn in a touch-movable view; setFrame swaps the frame artwork and rebuilds the result bitmap.
 * The text dialog and frame picker hand this activity to outside listener classes, which reach its
 * public fields. Saving renders the root layout into a bitmap, writes it to external storage, asks
 * the media scanner to index it and opens FinalImage with the file path.
 */
package com.beldetra.moneyphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.frames.editor.AppSettings;
import app.frames.editor.CancelClickListener;
import app.frames.editor.ColorClickListener;
import app.frames.editor.FrameAdapter;
import app.frames.editor.FrameClickListener;
import app.frames.editor.MediaScanListener;
import app.frames.editor.OkClickListener;
import app.frames.editor.SpinnerSelectListener;
import app.frames.editor.TextOverlay;
import app.touch.gesture.ImageTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Screen that composes and saves the framed photo; it handles clicks for its four buttons itself.
 */
@SuppressLint("ClickableViewAccessibility")

public class SelectedImageActivity extends Activity implements View.OnClickListener {
	public ImageView resultView = null;
	public ImageView frameView = null;
	public ImageView movView = null;
	public FrameLayout.LayoutParams layoutParams = null;
	/**
	 * Owned by setFrame: both are recycled and replaced on every call, and sourceBitmap ends each
	 * call recycled and null.
	 */
	public Bitmap sourceBitmap = null, resultBitmap = null;
	public Button effectsButton = null;
	public Button textButton = null;
	public Button saveButton = null;
	public Button cancelButton = null;
	public MainApplication application = null;

	public FrameLayout textFrame;
	public TextOverlay textOverlay;
	public Spinner textStyleSpinner;
	/**
	 * Asset file names; FontSpinnerAdapter loads the typeface for row i from entry i, so the
	 * spinner has exactly these eight rows.
	 */
	public String[] fontFiles = new String[] { "1.ttf", "2.ttf", "3.ttf",
			"4.ttf", "5.ttf", "6.ttf", "7.ttf", "8.ttf" };
	public AlertDialog frameDialog;
	public ImageButton colorButton;
	public EditText textEdit;
	public AppSettings settings = AppSettings.getInstance();
	public int screenWidth;


	// Scales a size laid out for a 720 px wide screen to the current width.
	public final int scale(int size) {

		// Integer math, multiplied before dividing so small sizes keep precision: with screenWidth
		// 1080, scale(36) is 1080 * 36 / 720 = 54.
		return screenWidth * size / 720;
	}

	/**
	 * Holds a single ImageView reference with no behavior of its own.
	 */
	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("deprecation")
	public class ImageHolder {
		public ImageView imageView;

	}

	/**
	 * Frame drawables, paired by index with gravities (both have 12 entries); onCreate starts with
	 * index 0.
	 */
	public Integer[] frameIds = new Integer[] { R.drawable.money12, R.drawable.money13, R.drawable.money1,R.drawable.money2,R.drawable.money3,R.drawable.money4,R.drawable.money5,R.drawable.money6, R.drawable.money7, R.drawable.money8, R.drawable.money9,R.drawable.money11 };


	/**
	 * Where movView is placed inside its FrameLayout for the frame at the same index in frameIds.
	 */
	public Integer[] gravities = new Integer[] { Gravity.CENTER, Gravity.CENTER,
			Gravity.RIGHT, Gravity.RIGHT, Gravity.RIGHT, Gravity.RIGHT,
			Gravity.RIGHT, Gravity.RIGHT, Gravity.LEFT, Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER};

	// Shows the frame and cuts its shape out of the result view (DST_OUT).
	public void setFrame(ImageView imageView, int gravity, int drawable) {
		// The gravity positions the movable photo view, not the frame; only imageView's scale type
		// is changed through the parameter.
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity);

		movView.setLayoutParams(layoutParams);

		frameView.setBackgroundResource(drawable);

		try {
			// On the first call both bitmaps are still null, so recycle throws and the catch skips
			// the reset.
			resultBitmap.recycle();
			resultBitmap = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			sourceBitmap.recycle();
			sourceBitmap = null;
		} catch (Exception ex) {
		}
		sourceBitmap = BitmapFactory.decodeResource(getResources(), drawable);
		// The new bitmap starts fully transparent and has the frame's pixel size.
		resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(resultBitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_OUT keeps destination pixels only where the source is transparent, so wherever the
		// frame is opaque the destination is erased.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		canvas.drawBitmap(sourceBitmap, 0, 0, paint);
		paint.setXfermode(null);
		resultView.setImageBitmap(resultBitmap);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		try {
			// The drawn pixels now live in resultBitmap, so the decoded source is no longer
			// needed.
			sourceBitmap.recycle();
			sourceBitmap = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back always returns to MainActivity as a fresh start, then closes this screen.
		Intent i = new Intent(SelectedImageActivity.this, MainActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onClick(View v) {
		GridView gv;

		if (v == effectsButton) {
			gv = new GridView(this);
			// One column, one cell per entry of frameIds; the dialog is kept in frameDialog so the
			// click listener, which gets this activity, can reach it.
			gv.setAdapter(new FrameAdapter(this, this, R.layout.single_image, frameIds));

			gv.setNumColumns(1);
			gv.setOnItemClickListener(new FrameClickListener(this));
			frameDialog = new AlertDialog.Builder(this).create();
			frameDialog.setView(gv);
			frameDialog.setTitle("Select frame");
			frameDialog.show();
		}

		else if (v == textButton) {
			// Not cancelable, so only the Cancel and OK buttons close it.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.text_custom_dialog);
			dialog.setCancelable(false);
			textEdit = (EditText) dialog.findViewById(R.id.et_view);
			// The editor starts with the overlay's current text, trimmed.
			textEdit.setText(this.textOverlay.getText().toString().trim());

			dialog.setTitle("Text Appearance");
			dialog.show();
			// The spinner, color button and editor are kept in fields because each listener below
			// receives this activity rather than the views.
			textStyleSpinner = (Spinner) dialog.findViewById(R.id.spinner_text_style);
			colorButton = (ImageButton) dialog.findViewById(R.id.ibtn_color_text);

			FontSpinnerAdapter fontAdapter = new FontSpinnerAdapter(this, R.layout.spinner_row, fontFiles);
			textStyleSpinner.setAdapter(fontAdapter);
			textStyleSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
			colorButton.setBackgroundColor(application.tintColor);
			colorButton.setOnClickListener(new ColorClickListener(this));

			Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
			cancel.setOnClickListener(new CancelClickListener(this, dialog));

			Button ok = (Button) dialog.findViewById(R.id.btn_ok);
			ok.setOnClickListener(new OkClickListener(this, dialog));
			// A fixed 58 px size, not passed through scale, reapplied every time the dialog opens.
			textOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, 58);

			this.textOverlay.setOnTouchListener(new ImageTouchListener());


		}

		else if (v == this.saveButton) {
			// Captures exactly what the layout shows, at its current on-screen size, including
			// frame, photo and text.
			RelativeLayout viewO = (RelativeLayout) findViewById(R.id.rl);
	        Bitmap bitmap=Bitmap.createBitmap(viewO.getWidth(),
	        	    viewO.getHeight() , Bitmap.Config.ARGB_8888);
	        Canvas canvas   =    new Canvas(bitmap);
	        viewO.draw(canvas);
			// A timestamp to the second keeps names apart across saves.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			Date date= new Date();
		    String photoname =sdf.format(date);


			File destFile = null;
			String filepath= null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File folder = new File(Environment.getExternalStorageDirectory(), "Money Photo Frames");
				// mkdirs returns false when the folder already exists, so the log line appears
				// only on first creation.
				if(folder.mkdirs())
					Log.d("APP FOLDER", folder.getPath() + " created");
				destFile = new File(folder, "photo-editor-pro-" + photoname + ".png");
			}
		        else
		            Log.d("SAVE BITMAP", "CAN'T WRITE TO EXTERNAL STORAGE");

			if (destFile == null) {
				// Without mounted external storage nothing is written and the screen stays open.
				return;
			}

				OutputStream fout = null;
				try {
				fout = new FileOutputStream(destFile);
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
				fout.flush();
				fout.close();
		        // The scan is requested once the PNG is written.
		        MediaScannerConnection.scanFile(this, new String[]{destFile.getPath()}, null, new MediaScanListener(this));

				filepath = destFile.getPath();


		        Bundle bun=new Bundle();
				bun.putString("SELECTED_PHOTO", filepath);
					// FinalImage receives the saved file path under the key SELECTED_PHOTO.
					Intent intent = new Intent(SelectedImageActivity.this, FinalImage.class);
					intent.putExtras(bun);
		    		startActivity(intent);
		    		
		        finish();

			    } catch (Exception e) {
				e.printStackTrace();
				// A failed write closes the stream too; a null one throws and is caught here.
				try {
					fout.close();
				} catch (Exception ex) {
				}
			    }
		}

		else if (v == this.cancelButton) {
			// Leaves without saving, the same way as the back button.
			Intent i = new Intent(SelectedImageActivity.this, MainActivity.class);
			startActivity(i);
			finish();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById below.
		setContentView(R.layout.activity_selectedimage);

        // Needed before scale is used for the button text sizes.
        screenWidth = settings.screenWidth;
   	
		textOverlay = new TextOverlay(getApplicationContext());

		textFrame = (FrameLayout) findViewById(R.id.frame_txt);
		// The overlay is created in code and added to the text container; the text dialog edits
		// this same instance.
		this.textFrame.addView(this.textOverlay);

		resultView = (ImageView) findViewById(R.id.imageview_id);
		movView = (ImageView) findViewById(R.id.iv_mov);
		frameView = (ImageView) findViewById(R.id.mFrameIv);

		application = (MainApplication) getApplication();
		// application must be assigned first; the shared photo is shown in the view the user
		// drags.
		movView.setImageBitmap(application.bitmap);

		// Button text size on a 720 px wide layout, scaled to the real width.
		int px = 36;
		// Runs only after resultView, movView and frameView are looked up, since setFrame uses all
		// three.
		setFrame(resultView, gravities[0], frameIds[0]);
		movView.setOnTouchListener(new ImageTouchListener());

		effectsButton = (Button) findViewById(R.id.rdPipEffects);
		effectsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(px));
		effectsButton.setOnClickListener(this);

		saveButton = (Button) findViewById(R.id.btnSave);
		saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(px));
		saveButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(px));
		cancelButton.setOnClickListener(this);

		textButton = (Button) findViewById(R.id.rdText);
		textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(px));
		textButton.setOnClickListener(this);
		
		
	}

	@Override
	public void onDestroy() {
		// Detaches the bitmaps from the views before the shared photo may be recycled below.
		resultView.setImageBitmap(null);
		frameView.setImageBitmap(null);
		movView.setImageBitmap(null);
		frameIds = null;

		try {
			// The photo is shared through MainApplication and is recycled here, unless the activity
			// is only recreated for a configuration change. Other screens must not draw it after
			// this activity is finished. If it is already null, the exception is caught.
			if (!isChangingConfigurations()) {
				application.bitmap.recycle();
				application.bitmap = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Only asks the runtime to collect garbage; it does not force it.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Spinner adapter that previews each font with the same sample string.
	 */
	public class FontSpinnerAdapter extends ArrayAdapter<String> {
		public FontSpinnerAdapter(Context context, int resource,
				String[] objects) {
			super(context, resource, objects);
		}

		/**
		 * Inflates a new row on every call and loads the typeface from assets each time; the
		 * position indexes fontFiles directly.
		 */
		public View createRowView(int position, ViewGroup parent) {
		    LayoutInflater inflater = getLayoutInflater();
		    View fontSpinnerOption = inflater.inflate(R.layout.spinner_row, parent, false);
		    TextView fontStyle = (TextView) fontSpinnerOption.findViewById(R.id.textView1);
		    fontStyle.setText("PIP camera");
		    fontStyle.setTypeface(Typeface.createFromAsset(getAssets(), fontFiles[position]));
		    return fontSpinnerOption;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
		  // The closed spinner and its drop-down list show the same row.
		  return createRowView(position, parent);
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent){
		  return createRowView(position, parent);
		}
	}


}
