/*
 * Fills a grid with square thumbnails, one per MediaObject, each loaded by the passed-in
 * ImageLoader from the object's video URI. The constructor reads the screen width once. Every
 * getView call then sizes its freshly inflated cell to a third of that width, so three cells fill
 * a row.
 */
package russell.photo.studio.videptompthree.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

import russell.photo.studio.videptompthree.GallaryPhotosActivity;
import russell.photo.studio.videptompthree.R;
import russell.photo.studio.videptompthree.model.MediaObject;

public class GridAdapter extends BaseAdapter {

	LayoutInflater inflater = null;
	Context context;
	ArrayList<MediaObject> arrayList;
	ImageLoader imageLoader;
	final int THUMBSIZE = 128;
	int width;

	/**
	 * The context must be a GallaryPhotosActivity, because it is cast to read the window's display
	 * metrics; any other context throws ClassCastException here.
	 */
	public GridAdapter(Context context, ArrayList<MediaObject> arrayList,
			ImageLoader imgLoader) {
		super();
		this.context = context;
		this.arrayList = arrayList;
		imageLoader = imgLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((GallaryPhotosActivity) context).getWindowManager()
				.getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;

	}

	public class Holder {

		ImageView imageViewCategory;

	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();

		View gridView = inflater.inflate(R.layout.gridtem, null);
		holder.imageViewCategory = gridView.findViewById(R.id.imageViewCategory);

		// Each cell is width / 3 on each side. On a 1080-pixel-wide screen that gives 360 × 360,
		// and integer division drops any remainder.
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width / 3,
				width / 3);

		gridView.setLayoutParams(param);

		// IN_SAMPLE_POWER_OF_2 decodes at a power-of-two reduction near the view size to save
		// memory. An empty URI shows the trans drawable, and each load waits 100 ms before it
		// starts.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.trans)
				.cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
				.displayer(new SimpleBitmapDisplayer()).build();

		// Every bound cell logs its URI under the tag "urilog".
		Log.d("urilog", arrayList.get(position).getvideouri());
		imageLoader.displayImage(arrayList.get(position).getvideouri(),
				holder.imageViewCategory, options);
		return gridView;
	}

}
