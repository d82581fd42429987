/*
 * Shows a saved picture whose file path arrives in the SELECTED_PHOTO extra, with buttons sized
 * from screen dimensions held in AppSettings. It loads an interstitial ad and, on a random half of
 * launches, shows it as soon as it loads. Share sends the file through a chooser, and Delete
 * removes it and notifies the media scanner. Delete, Close and Back all start MainActivity and
 * finish this activity. A null or empty path finishes the activity before any image loads.
 */
package com.beldetra.moneyphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.frames.editor.AppSettings;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class FinalImage extends Activity implements View.OnClickListener 
{
	public String selectedPhotoPath;
	public Bitmap bitmap;
	public ImageView imageView;
	public Button facebookButton, shareButton, deleteButton, closeButton;
	public Uri imageUri ; 
	public int screenWidth, screenHeight;
	public File imgeFile;
	public String mimeType="image/*";
	 
	public InterstitialAd interstitialAd;
	public AdRequest adRequest;
	public int adIndex;
	
	public AppSettings settings = AppSettings.getInstance();
	
	public Random random=new Random();
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		
		Intent intent=new Intent(FinalImage.this, MainActivity.class);
		startActivity(intent);
		
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.finalimage);
		
		screenWidth  = settings.screenWidth;
		screenHeight = settings.screenHeight;
		
		imageView = (ImageView)findViewById(R.id.ivFinalImage);
		
		facebookButton = (Button)findViewById(R.id.btnFacebookShare);
		facebookButton.setOnClickListener(this);
		
		shareButton = (Button)findViewById(R.id.btnShare);
		shareButton.setOnClickListener(this);
		// Text scales with screen width against a 720-px reference; for example, width 1080 gives
		// 1080*32/720 = 48 px.
		shareButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenWidth*32/720);
		
		deleteButton = (Button )findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(this);
		deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenWidth*32/720);
		
		closeButton = (Button )findViewById(R.id.btnClose);
		closeButton.setOnClickListener(this);
		closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenWidth*32/720);
		/////////////////////1st button/////////////////////
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)shareButton.getLayoutParams();
		// Height scales from screen height the same way with integer math, so 1280 gives 177 px.
		// The params object is mutated in place.
		params.height=(screenHeight*100/720);
		/////////////////////2nd button/////////////////////
		params=(LinearLayout.LayoutParams)deleteButton.getLayoutParams();
		params.height=(screenHeight*100/720);
		/////////////////////3rd button/////////////////////
		params=(LinearLayout.LayoutParams)closeButton.getLayoutParams();
		params.height=(screenHeight*100/720);
		selectedPhotoPath = getIntent().getExtras().getString("SELECTED_PHOTO");
		
		

		
		
		RelativeLayout layoutSplash = (RelativeLayout)findViewById(R.id.relMainLayout);
		
		interstitialAd = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId(getString(R.string.admob_intersitials));

		
		AdRequest.Builder builder=new AdRequest.Builder();
		adRequest = builder.build();
		// With 0 the first loaded ad is shown; with 1 ads load but are never shown.
		adIndex=random.nextInt(2);
		

		interstitialAd.loadAd(adRequest);
		
		interstitialAd.setAdListener(new AdListener(){
			
			
			@Override
			public void onAdLoaded() 
			{	
				if(adIndex==0 && interstitialAd.isLoaded())
				{
					interstitialAd.show();
					// Shown once: the ad loaded next is kept, not shown.
					adIndex=1;
					// Reloads the ad slot. adIndex is already 1, so this callback ignores the next
					// load.
					interstitialAd.loadAd(adRequest);
				}
			};
		});
		
		
		
		
		
		
		
		
		// imgeFile and imageUri are set only past this check, and share and delete both depend on
		// them.
		if(selectedPhotoPath == null || (selectedPhotoPath.equals("")))
		{
			finish();
			return;
		}
		else
		{
			imgeFile = new  File(selectedPhotoPath);
			imageUri=Uri.fromFile(imgeFile);
		}
		
		
		
		try 
		{
			// Decodes the file through the content resolver. On IOException the view simply stays
			// empty.
			bitmap=MediaStore.Images.Media.getBitmap(getContentResolver(),imageUri);
			imageView.setImageBitmap(bitmap);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}	
	}

	@Override
	public void onClick(View v) 
	{
		if(v==facebookButton)
		{
		}
		else if(v==shareButton)
		{
		    Intent share = new Intent(Intent.ACTION_SEND);
		    share.setType(mimeType);
		    share.putExtra(Intent.EXTRA_STREAM, imageUri);

		    startActivity(Intent.createChooser(share, "Share With : "));
		}
		else if(v==deleteButton)
		{
			if(imgeFile.exists()==true)
			{
				boolean status=imgeFile.delete();
				if(status==true)
				{
					Intent intent = new Intent();
		            intent.setType("image/*");
		            // Asks the media scanner to rescan the now-missing file so galleries drop it.
		            intent.setAction("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		            intent.setData(Uri.fromFile(imgeFile));
		            sendBroadcast(intent);
		            
		            Toast.makeText(getApplicationContext(), "Photo has been deleted successfully", Toast.LENGTH_LONG).show();
				}
				else
					Toast.makeText(getApplicationContext(), "Problem occure in deleting photo", Toast.LENGTH_LONG).show();
			}
			// Reached whether or not the file existed or was deleted, so Delete always returns to
			// MainActivity.
			Intent intent=new Intent(FinalImage.this, MainActivity.class);
			startActivity(intent);
			finish();
			
		}
		else if(v==closeButton)
		{
			Intent intent=new Intent(FinalImage.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
