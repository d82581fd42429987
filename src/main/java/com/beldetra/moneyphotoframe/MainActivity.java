/*
 * Launches the system image picker on shared storage and decodes the returned content into a
 * bitmap kept on the application object. It then replaces itself with the editor screen. The
 * bitmap travels through the application rather than the intent, so the editor must run in the
 * same process.
 */
package com.beldetra.moneyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: picks a photo from the system image picker and opens the editor with it.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	/**
	 * The request code that matches the picker's result in onActivityResult.
	 */
	public static final int PICK_IMAGE = 1;

	public Button pickButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		pickButton = (Button)findViewById(R.id.btnPickPhoto);
		pickButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PICK_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick stays on this screen.
		if(requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
			return;

		// try-with-resources closes the stream whether decoding succeeds or throws. decodeStream
		// returns null for data it cannot decode, and that null is stored as it is.
		try (InputStream in = getContentResolver().openInputStream(data.getData()))
		{
			((MainApplication)getApplication()).bitmap = BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// On a read failure the editor is not opened and this screen stays.
			return;
		}

		startActivity(new Intent(MainActivity.this, SelectedImageActivity.class));
		// finish drops the start screen, so it is not kept underneath the editor.
		finish();
	}
}
