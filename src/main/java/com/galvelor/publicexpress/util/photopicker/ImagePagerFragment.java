/*
 * Shows one full-screen image inside a pager. onCreate picks local or network display options from
 * the arguments, and onCreateView inflates the layout and starts loading through Universal Image
 * Loader. The loader callbacks drive a donut progress indicator, a failure view and a PhotoView
 * added at run time. A tap on the background or the photo leaves the screen through the activity's
 * back action. The image field is filled only after a successful load of a non-GIF file, and
 * onDestroyView releases that bitmap.
 */
package com.galvelor.publicexpress.util.photopicker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;
import com.galvelor.publicexpress.util.photopicker.utils.CameraPhotoUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片展示的PagerItem，包括加载框和显示大图的图片显示
 * 
 */
public class ImagePagerFragment extends Fragment {
	/**
	 * Argument key for the load type: LOAD_TYPE_LOCAL selects optionsImageLocal and any other
	 * value selects optionsImageNet.
	 */
	public static final String LOAD_TYPE = "load_type";
	public static final int LOAD_TYPE_LOCAL = 100;
	/**
	 * Local files are cached only in memory, while network images are also cached on disk. Both
	 * decode as RGB_565 scaled exactly to the target size, and both show the launcher icon for an
	 * empty URI or a failed load.
	 */
	public static DisplayImageOptions optionsImageLocal = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(false)
			.resetViewBeforeLoading(true).cacheInMemory(true)
			.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
			.build();

	public static DisplayImageOptions optionsImageNet = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
			.resetViewBeforeLoading(true).cacheInMemory(true)
			.considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
			.build();

	private DisplayImageOptions optionsImage;
	DonutProgress circleLoading;
	View image;
	View imageLoadFail;
	ViewGroup rootLayout;
	String uri;
	private final View.OnClickListener onClickImageClose=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getActivity().onBackPressed();
		}
	};
	/**
	 * Taps on the photo close the pager; this listener ignores taps outside the photo.
	 */
	private final PhotoViewAttacher.OnPhotoTapListener onPhotoTapClose=new PhotoViewAttacher.OnPhotoTapListener() {
		@Override
		public void onPhotoTap(View view, float x, float y) {
			getActivity().onBackPressed();
		}

		@Override
		public void onOutsidePhotoTap() {

		}
	};

	private final PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
		@Override
		public void onViewTap(View view, float x, float y) {
			getActivity().onBackPressed();
		}
	};
	int loadType = LOAD_TYPE_LOCAL;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// setData can also set uri, but only before onCreateView starts the load.
			uri = getArguments().getString("uri");
			// If the arguments lack this key, getInt returns 0, which is not LOAD_TYPE_LOCAL and
			// so selects the network options.
			loadType = getArguments().getInt(LOAD_TYPE);
		}
		if (loadType == LOAD_TYPE_LOCAL) {
			optionsImage = optionsImageLocal;
		} else {
			optionsImage = optionsImageNet;
		}

	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_image_pager_item,
				container, false);
		initView(view);
		// init needs the views bound by initView, so this order matters.
		init();
		return view;
	}

	private void initView(View view) {
		circleLoading = (DonutProgress) view.findViewById(R.id.circleLoading);
		imageLoadFail = view.findViewById(R.id.imageLoadFail);
		rootLayout = (ViewGroup) view.findViewById(R.id.rootLayout);
		rootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
	}

	void init() {
		// Hidden until onLoadingStarted, so the indicator appears only once a load has actually
		// begun.
		circleLoading.setVisibility(View.INVISIBLE);
		showPhoto();
	}
	public void setData(String s) {
		uri = s;
	}

	@Override
	public void onDestroyView() {
		// image is set only after a successful non-GIF load, so a failed or pending load skips the
		// recycle.
		if (image != null) {
			((BitmapDrawable)((PhotoView)image).getDrawable()).getBitmap().recycle();
		}
		super.onDestroyView();
	}

	private void showPhoto() {
		// A detached fragment has no activity to inflate the PhotoView with, so loading is
		// skipped. Each callback rechecks isAdded because it may arrive after detachment.
		if(isAdded()) {
			// The decode target size is the screen size stored in GlobalApp.
			ImageSize targetSize = new ImageSize(GlobalApp.sWidthPix, GlobalApp.sHeightPix);
			ImageLoader.getInstance().loadImage(uri, targetSize, optionsImage, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					circleLoading.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					if(isAdded()) {
						circleLoading.setVisibility(View.GONE);
						imageLoadFail.setVisibility(View.VISIBLE);
					}
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					if(isAdded()) {
						circleLoading.setVisibility(View.GONE);
						// The loaded URI is mapped to its local file so the GIF check can inspect
						// it.
						final File localFile = ImageInfo.getLocalFile(uri);
						if (!CameraPhotoUtil.isGifByFile(localFile)) {
							//每次如果新建photoview，视图会出现重叠，旧图片还会显示出来。这里如果图片不为GIF才加PhotoView
							PhotoView touchImageView = (PhotoView) getActivity().getLayoutInflater().inflate(R.layout.layout_imageview_touch, null);
							ImagePagerFragment.this.image =  touchImageView;
							rootLayout.addView(image);
							touchImageView.setOnPhotoTapListener(onPhotoTapClose);
							touchImageView.setOnViewTapListener(onViewTapListener);
						}

						// For a GIF no PhotoView is created here, so unless one already exists the
						// user gets the unsupported-image toast instead of the picture.
						if(image instanceof PhotoView) {
							((PhotoView)image).setImageBitmap(loadedImage);
						} else {
							BaseUtils.Toast(R.string.picture_not_support_image);
						}
					}
				}
			}, new ImageLoadingProgressListener() {
				@Override
				public void onProgressUpdate(String imageUri, View view, int current, int total) {
					if(isAdded()) {
						// Integer percentage: 512 of 2048 bytes gives 25, and the division
						// truncates.
						int cur = current * 100 / total;
						circleLoading.setProgress(cur);
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
