/*
 * Receives the media scanner's completion callback and only logs the scanned path and the Uri it
 * was given.
 */
package app.frames.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.beldetra.moneyphotoframe.SelectedImageActivity;

/**
 * The media scanner's callback for a saved photo.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
	public MediaScanListener(SelectedImageActivity activity)
	{
	}

	@Override
	public void onScanCompleted(String path, Uri uri)
	{
		// The Uri is null when the scan failed, and string concatenation prints it as null instead
		// of throwing.
		Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
	}
}
