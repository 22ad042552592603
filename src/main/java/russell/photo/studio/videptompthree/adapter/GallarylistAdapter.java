/*
 * Supplies photo albums to a list view, with one row per GalleryPhotoAlbum. Each row shows the
 * bucket name and total count in the title font, over one of two alternating backgrounds, beside a
 * thumbnail that the passed-in ImageLoader fetches from the album's URI. The font and inflater are
 * built once in the constructor and reused by each getView call, which inflates a new row every
 * time. A helper also encodes a bitmap as Base64 PNG text.
 */
package russell.photo.studio.videptompthree.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import russell.photo.studio.videptompthree.R;
import russell.photo.studio.videptompthree.model.GalleryPhotoAlbum;
import russell.photo.studio.videptompthree.util.FileUtils;

public class GallarylistAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater = null;
	Typeface typefaceTitle;
	ImageLoader imageLoader;
	final int THUMBSIZE = 128;
	/**
	 * The caller's list is kept by reference, not copied, so the caller's later changes show up
	 * here once the adapter is notified.
	 */
	ArrayList<GalleryPhotoAlbum> arrayList;

	public GallarylistAdapter(Context context,
			ArrayList<GalleryPhotoAlbum> arrayList, ImageLoader imgLoader) {
		this.context = context;
		this.arrayList = arrayList;
		imageLoader = imgLoader;
		typefaceTitle = Typeface.createFromAsset(context.getAssets(),
				FileUtils.appFontTitle);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the album, so callers wanting the album must index
		// arrayList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();

		View listView = inflater.inflate(R.layout.listitem, null);

		holder.textViewTitle = listView.findViewById(R.id.textViewList);
		holder.textViewTotal = listView.findViewById(R.id.textViewTotal);
		holder.imageViewTitle = listView.findViewById(R.id.imageViewTitle);
		holder.layList2 = listView.findViewById(R.id.layList2);

		// Even positions get album_bg and odd ones get album_bg2; for example, position 3 gives 3
		// % 2 = 1 and so album_bg2.
		if (position % 2 == 0) {
			holder.layList2.setBackgroundResource(R.drawable.album_bg);
		}

		if (position % 2 != 0) {
			holder.layList2.setBackgroundResource(R.drawable.album_bg2);
		}

		holder.textViewTitle.setText(arrayList.get(position).getbucket());
		holder.textViewTotal.setText(""
				+ arrayList.get(position).getTotalCount());
		holder.textViewTitle.setTypeface(typefaceTitle);
		holder.textViewTotal.setTypeface(typefaceTitle);

		// While loading, the view stays transparent, and an empty or failing URI shows
		// videothumb_images. RGB_565 stores 2 bytes per pixel instead of 4, which halves thumbnail
		// memory.
		DisplayImageOptions userimgoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(android.R.color.transparent)
				.resetViewBeforeLoading(true)
				.showImageForEmptyUri(R.drawable.videothumb_images)
				.showImageOnFail(R.drawable.videothumb_images)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		imageLoader.displayImage(arrayList.get(position).getUri(),
				holder.imageViewTitle, userimgoptions);
		return listView;
	}

	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT then encodes the
		// bytes with line breaks.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	public class Holder {
		TextView textViewTitle, textViewTotal;
		ImageView imageViewTitle;
		LinearLayout layList2;
	}
}
