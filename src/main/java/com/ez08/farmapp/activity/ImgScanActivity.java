/*
 * Full-screen image browser. onCreate reads an array of image ids and a start index from the
 * intent, builds one PhotoView per id, hands them to a pager adapter and then follows page changes
 * through a listener. The index label shows the 1-based position over the total. downloadBitmap
 * fetches a URL synchronously and decodes it. When the server answers with anything but 200, or
 * sends no body, it falls back to a placeholder decoded from resources.
 */
package com.ez08.farmapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.ez08.farmapp.R;
import com.ez08.farmapp.view.ImgViewPager;
import com.ez08.farmapp.view.PhotoView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImgScanActivity extends BaseActivity {

	private ImgViewPager viewPager;
	TextView indexText;
	private TextView editButton;
	String[] imageIds;
	int editMode;
	List<PhotoView> photoViews = new ArrayList<PhotoView>();
	/**
	 * Static, so it is shared by every instance and outlives the activity.
	 */
	public static int currentPosition = 0;
	private int targetIndex;
	private LayoutParams layoutParams;
	private int width;
	private int height;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_scan);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Decoded once in onCreate and returned by downloadBitmap for failed responses.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.scan_default_img);
		viewPager = (ImgViewPager) findViewById(R.id.scan_view_pager);
		indexText = (TextView) findViewById(R.id.index_text);
		editButton = (TextView) findViewById(R.id.edit_text);
		editButton.setOnClickListener(new ImgScanCloseListener(this));
		readIntent();
		viewPager.setOnPageChangeListener(new ImgScanPageChangeListener(this));
	}

	private void initPhotos(String[] images) {
		width = screenWidth;
		height = screenHeight;
		for (int i = 0; i < images.length; i++) {
			PhotoView photoView = new PhotoView(this);
			photoView.setLayoutParams(layoutParams);
			photoViews.add(photoView);
		}
		viewPager.setAdapter(new ImgScanPagerAdapter(this));
		// The pager opens on targetIndex; the views are created here without any bitmap.
		viewPager.setCurrentItem(targetIndex);
	}

	Bitmap placeholderBitmap;
	
	private void readIntent() {
		Intent intent = getIntent();
		imageIds = intent.getStringArrayExtra("imageId");
		targetIndex = intent.getIntExtra("targetid", 0);
		// Any "edite" value shows the close button.
		editMode = intent.hasExtra("edite") ? 1 : 0;
		if (editMode != 0) {
			editButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.GONE);
		}
		if (imageIds != null && imageIds.length > 0) {
			// Shows the position 1-based: targetIndex 2 with five images gives "3/5".
			indexText.setText((targetIndex + 1) + "/" + imageIds.length);
			initPhotos(imageIds);
		} else {
			// With no ids there is nothing to show, so the screen closes.
			finish();
		}
	}

	/**
	 * Blocks on network I/O, so it must run off the main thread. The body is read in 1024-byte
	 * chunks into memory before decoding; decodeByteArray returns null when the bytes are not an
	 * image.
	 */
	public Bitmap downloadBitmap(String url) {
		final HttpClient client = new DefaultHttpClient();
		final HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				Log.e("PicShow", "Request URL failed, error code =" + statusCode);
				return placeholderBitmap;
			}

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				Log.e("PicShow", "HttpEntity is null");
				return placeholderBitmap;
			}
			InputStream inputStream = null;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			try {
				inputStream = entity.getContent();
				int length = -1;
				byte[] buf = new byte[1024];
				while ((length = inputStream.read(buf)) != -1) {
					outStream.write(buf, 0, length);
				}
			} finally {
				if (outStream != null) {
					outStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			}
			byte[] data = outStream.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			return bitmap;
		} catch (Throwable t) {
			// Any failure, checked or not, is rethrown unchanged; writing throw lets the compiler
			// see that this path ends.
			throw rethrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original Throwable is thrown as it is while
		// the signature declares no checked exception.
		throw (T) thrown;
	}
}
