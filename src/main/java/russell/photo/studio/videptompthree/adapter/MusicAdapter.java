/*
 * Lists audio files for MyCreationActivity. Each row shows the name, duration and size in the
 * title font on alternating backgrounds, with a rounded album-art thumbnail loaded by the
 * ImageLoader. Tapping a row asks the activity to play the file's path; tapping the row's button
 * hands the view, URI, path and position to the activity's openpopMenu. showPopupWindow builds an
 * action menu whose choices call back into the activity or into DeleteIntent. On confirmation,
 * DeleteIntent removes the file from storage, from MediaStore and from the list.
 */
package russell.photo.studio.videptompthree.adapter;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import russell.photo.studio.videptompthree.MyCreationActivity;
import russell.photo.studio.videptompthree.R;
import russell.photo.studio.videptompthree.model.MusicData;
import russell.photo.studio.videptompthree.model.VideoData;
import russell.photo.studio.videptompthree.util.FileUtils;

public final class MusicAdapter extends BaseAdapter {

	/**
	 * Both static fields are replaced in each constructor, so every instance, and the static
	 * DeleteIntent, share the list and context set by the latest adapter.
	 */
	static ArrayList<MusicData> musicList;
	LayoutInflater inflater;
	static Context ctx;
	ImageLoader imageLoader = null;
	Typeface typefaceTitle;

	public MusicAdapter(Context context, ArrayList<MusicData> musicDataList,
			ImageLoader imgloader) {
		this.ctx = context;

		imageLoader = imgloader;
		// The caller's items are copied into a new list, so later changes to musicDataList do not
		// reach the adapter.
		this.musicList = new ArrayList<MusicData>();

		musicList.addAll(musicDataList);

		inflater = LayoutInflater.from(ctx);

		typefaceTitle = Typeface.createFromAsset(context.getAssets(),
				FileUtils.appFontTitle);
	}

	@Override
	public int getCount() {
		return musicList.size();
	}

	@Override
	public VideoData getItem(int position) {
		musicList.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;

		// A row is inflated and its views cached in a ViewHolder tag only when there is no view to
		// reuse. The rest of getView rebinds every field, so nothing from the row's earlier
		// position remains.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_music, null);
			holder.audioName = view.findViewById(R.id.tv_videoName);
			holder.img_thumbnail = view.findViewById(R.id.img_thumbnail);
			holder.ll_background = view.findViewById(R.id.ll_background);

			holder.chkbox = view.findViewById(R.id.chkbox);

			holder.lnr_selection = view.findViewById(R.id.lnr_selection);
			holder.fileduration = view.findViewById(R.id.fileduration);
			holder.filesize = view.findViewById(R.id.filesize);

			holder.filesize.setTypeface(typefaceTitle);
			holder.fileduration.setTypeface(typefaceTitle);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (position % 2 == 0) {
			holder.ll_background.setBackgroundResource(R.drawable.music_bg1);
		} else {
			holder.ll_background.setBackgroundResource(R.drawable.music_bg2);
		}
		holder.audioName.setText(musicList.get(position).getAudioName());
		holder.audioName.setTypeface(typefaceTitle);
		holder.fileduration.setText("Time : "
				+ musicList.get(position).getDuration());
		holder.filesize
				.setText(("Size : " + musicList.get(position).getSize()));

		Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
		final Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri,
				musicList.get(position).getAlbumid());

		// The art is first scaled to 150 × 150 pixels, ignoring its aspect ratio, and then drawn
		// with rounded corners of radius 100. An empty URI shows the trans color.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.color.trans).cacheInMemory(true)
				.resetViewBeforeLoading(true).cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
				.displayer(new RoundedBitmapDisplayer(100))

				.postProcessor(new BitmapProcessor() {
					public Bitmap process(Bitmap bmp) {
						return Bitmap.createScaledBitmap(bmp, 150, 150, false);
					}
				})
				.build();
		imageLoader.displayImage(albumArtUri.toString(), holder.img_thumbnail,
				options);

		// position is final and captured by both listeners, so each click acts on the item bound
		// when this row was last shown.
		holder.chkbox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				((MyCreationActivity) ctx).openpopMenu(v,
						musicList.get(position).uri,
						musicList.get(position).Audiopath, position);
			}
		});

		holder.ll_background.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MyCreationActivity) ctx)
						.ViewPlay(musicList.get(position).Audiopath);
			}
		});
		return view;
	}

	public class ViewHolder {
		TextView audioName, fileduration, filesize;
		LinearLayout ll_background, lnr_selection;
		ImageView img_thumbnail;
		ImageButton chkbox;
	}

	public void showPopupWindow(View view, Uri muri, final String audiopath,
			final int position) {
		PopupMenu popup = new PopupMenu(ctx, view);

		try {
			// Reflection finds the PopupMenu's private mPopup helper and calls its
			// setForceShowIcon(true) so that menu icons appear. If any step fails, the exception
			// is printed and the menu still shows, just without forced icons.
			Field[] fields = popup.getClass().getDeclaredFields();
			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popup);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper
							.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod(
							"setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

		popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

		// Click Listner for popup menu items

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			public boolean onMenuItemClick(MenuItem item) {
				// Items are matched by their displayed title, so renaming a title in popup_menu
				// cuts off its action. "Music" calls Set_Ringtone, "Share" calls set_notification,
				// and "Delete" asks for confirmation. Returning true marks every click as handled.
				if (item.getTitle().equals("Music")) {
					((MyCreationActivity) ctx).Set_Ringtone(audiopath);
				} else if (item.getTitle().equals("Share")) {
					((MyCreationActivity) ctx).set_notification(audiopath);

				} else if (item.getTitle().equals("Delete")) {
					DeleteIntent(audiopath, position);
				}
				return true;
			}
		});

		popup.show(); // showing popup menu
	}

	/**
	 * Because the method is static, the dialog is hosted by the context from the most recent
	 * constructor.
	 */
	public static void DeleteIntent(final String audiopath, final int pos) {

		new AlertDialog.Builder(ctx)
				.setMessage("Are you sure you want to delete this file ?")
				.setPositiveButton("Delete",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {
								{
									File f = new File(
											audiopath);
									// Nothing happens when the file is already gone. Otherwise,
									// after the file is deleted, its MediaStore row is removed by
									// matching the DATA column to the path. If that step or the
									// list update throws, the exception is swallowed and the list
									// and display stay as they were.
									if (f.exists()) {
										f.delete();
										try {

											Uri uri = MediaStore.Audio.Media
													.getContentUriForPath(audiopath);
											ctx.getContentResolver().delete(
													uri,
													MediaStore.MediaColumns.DATA
															+ "=?",
													new String[] { audiopath });

											musicList.remove(pos);
											// Refreshes MyCreationActivity.musicListAdapter, not
											// necessarily this instance.
											MyCreationActivity.musicListAdapter.notifyDataSetChanged();
										} catch (Exception e) {

										}
									}
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							// Cancel only dismisses the dialog, and setCancelable(true) also lets
							// back or an outside tap dismiss it.
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).setCancelable(true).show();

	}

}// MusicAdapter
