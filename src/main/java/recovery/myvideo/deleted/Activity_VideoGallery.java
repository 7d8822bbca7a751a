/*
 * Builds the gallery from the files in AppState's video folder, with one listFiles pass per
 * extension in VIDEO_TYPES. Rows therefore come grouped by type in that table's order rather than
 * sorted. It also creates the interstitial ad, stores it in AppState for later showing and starts
 * loading it.
 */
package recovery.myvideo.deleted;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the recovered videos, with play, share and delete on each row.
 */
public final class Activity_VideoGallery extends Activity {
	VideoGalleryAdapter adapter;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videogallery);
		emptyView = (TextView) findViewById(R.id.gallery_empty);
		ArrayList<File> videos = new ArrayList<>();
		for (String type : AppState.VIDEO_TYPES) {
			File[] found = new File(AppState.getInstance().vrPath).listFiles(new GalleryExtensionFilter(this, type));
			// A missing or unreadable folder gives null and adds nothing, which leaves the gallery
			// empty.
			if (found != null) {
				videos.addAll(Arrays.asList(found));
			}
		}
		adapter = new VideoGalleryAdapter(videos, this);
		adapter.registerAdapterDataObserver(new GalleryRefreshCallback(this));
		RecyclerView list = (RecyclerView) findViewById(R.id.gallery_list);
		list.setLayoutManager(new LinearLayoutManager(this));
		list.setAdapter(adapter);

		InterstitialAd ad = new InterstitialAd(this);
		ad.setAdUnitId(getString(R.string.vr_vr_interstitialadid));
		ad.setAdListener(new GalleryAdListener(this));
		// Stored so that AppState.showInterstitial can show it later, from outside this activity.
		AppState.getInstance().galleryAd = ad;
		AppState.loadInterstitial(ad);
		// Sets the empty notice for the initial list, since an adapter observer hears only of
		// later changes.
		onVideosChanged();
	}

	/** Shows the empty notice when no video is left. */
	void onVideosChanged() {
		emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
