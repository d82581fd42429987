/*
 * Supplies frame drawable resource ids to a list view, inflating one row per visible slot and
 * reusing recycled rows through a holder kept in the view's tag.
 */
package app.frames.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.beldetra.moneyphotoframe.SelectedImageActivity;

/**
 * Rows of the frame dialog: one frame drawable a row.
 */
public class FrameAdapter extends ArrayAdapter<Integer>
{
	public SelectedImageActivity activity;
	public int layout;

	public FrameAdapter(Context context, SelectedImageActivity activity, int layout, Integer[] frames)
	{
		super(context, layout, frames);
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SelectedImageActivity.ImageHolder holder;
		// A recycled row already carries its holder in the tag, so inflation and the holder setup
		// run only for new rows.
		if(convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(layout, parent, false);
			holder = activity.new ImageHolder();
			// The row layout's root must itself be an ImageView, or this cast throws
			// ClassCastException.
			holder.imageView = (ImageView)convertView;
			convertView.setTag(holder);
		}
		else
			holder = (SelectedImageActivity.ImageHolder)convertView.getTag();

		// getItem returns the boxed resource id at this position, and it is unboxed here, so a
		// null entry in the array would throw.
		holder.imageView.setImageResource(getItem(position));
		return convertView;
	}
}
