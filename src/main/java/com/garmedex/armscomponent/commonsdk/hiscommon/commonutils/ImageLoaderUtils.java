/*
 * Loads images into ImageViews with Glide, converts drawables to bitmaps, and preloads URLs into
 * the cache. Most display methods build a Glide request directly from a File, Bitmap, Uri, URL
 * string or resource id, setting placeholder, error, decode format and transformations before
 * into(). Others describe the request with an ImageOptions builder and hand it to the app
 * component's ImageLoader2. Several entry points return early for a null Context or a finishing
 * Activity. displayWithResScale reports decoded sizes through the two listener interfaces, and
 * modifyPictureHeight uses them to resize the view to the picture's aspect ratio.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;

import java.io.File;

import unnamed.AppUtils2;
import unnamed.ImageLoader2;
import unnamed.ImageOptions;

public class ImageLoaderUtils {

	/**
	 * 显示相册大图
	 */
	public static void displayAlbumBigPhoto(ImageView iv, File img, int placeDrawable,
											int errorDrawable, Context context) {
		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 but drops alpha; fitCenter
		// scales the whole photo to fit inside the view. This method has no null-context or
		// finishing-Activity check.
		Glide.with(context).asBitmap().load(img)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.format(DecodeFormat.PREFER_RGB_565)
				.placeholder(placeDrawable)
				.error(errorDrawable)
				.fitCenter()
				.into(iv);
	}

	/**
	 * 显示图片 自定义圆角
	 * @param imageView
	 * @param imgFile
	 * @param placeDrawable
	 * @param errorDrawable
	 * @param context
	 */
	public static void displayFile(ImageView imageView, File imgFile, int placeDrawable,
								   int errorDrawable, Context context,int raditus) {
		// A null context, or an Activity that is finishing, skips the request entirely, so nothing
		// is set on the view, not even the placeholder.
		if (context == null) {
			return;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}

		Glide.with(context).load(imgFile)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.format(DecodeFormat.PREFER_ARGB_8888)
				.placeholder(placeDrawable)
				.error(errorDrawable)
				// A radius of 0 or less loads the picture without rounded corners.
				.apply(raditus > 0 ? RequestOptions.bitmapTransform(new MultiTransformation(new RoundedCorners(raditus))) : new RequestOptions())
				.into(imageView);
	}

    public static void displayBitmap(ImageView imageView, Bitmap bitmap, int placeDrawable,
                                   int errorDrawable, Context context,int raditus) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }

        // Same as displayFile but with an in-memory Bitmap as the source. RoundedCorners is
        // applied on its own rather than inside a MultiTransformation, which gives the same result
        // for a single transformation.
        Glide.with(context).load(bitmap)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(placeDrawable)
                .error(errorDrawable)
                .apply(raditus > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(raditus)) : new RequestOptions())
                .into(imageView);
    }

	/**
	 * 显示图片 自定义大小
	 */
	public static void displayFileOverrideWH(ImageView imageView, File imgFile, Context context, int w, int h,int raditus) {
		if (context == null) {
			return;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}

		// With a positive radius the image is first center-cropped to the w by h override and then
		// rounded, so the corners sit on the cropped edges; reversing the order would round
		// corners that the crop then cuts off. Neither branch sets placeholder or error drawables.
		if(raditus > 0) {
			Glide.with(context).load(imgFile)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.format(DecodeFormat.PREFER_ARGB_8888)
					.override(w, h)
					.transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(raditus)))
					.into(imageView);
		}else {
			Glide.with(context).load(imgFile)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.format(DecodeFormat.PREFER_ARGB_8888)
					.override(w, h)
					.into(imageView);
		}
	}

	// 加载圆形图片
	public static void displayCircleImg(Context context, ImageView ivThumbnail, String imageUrl,int placeholderResId) {
		// There is no context guard and no error drawable, so a failed load falls back to showing
		// the placeholder.
		Glide.with(context).load(imageUrl)
				.transform(new GlideCircleTransfromUtil(context)).placeholder(placeholderResId).into(ivThumbnail);
	}

	/**
	 * 通过Uri加载图片
	 */
	public static void displayUri(Context context, Uri imageUrl, ImageView ivThumbnail, int placeHolder,
								  int errorHolder) {
		if (context == null) {
			return;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}
		// Only the placeholder and error drawables are set; caching and decode format keep Glide's
		// defaults.
		Glide.with(context).load(imageUrl).placeholder(placeHolder).error(errorHolder).into(ivThumbnail);
	}

	/*向下铺满加载图片，调用这个方法，目标view需要配置scaleType  =  crop ， 确保可以铺满*/
	public static void displayOverrideWH(Context context, String imgUrl, ImageView imageView, int width,
										 int height,int placeHolder,int errorHolder) {
			if (context == null) {
				return;
			}
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				if (activity.isFinishing()) {
					return;
				}
			}
			// The settings are collected in an ImageOptions, including the width by height
			// override and RGB_565 decoding, and executed by the app component's ImageLoader2 with
			// load type 1.
			ImageOptions options = ImageOptions.newBuilder()
					.setImageView(imageView).setLoadType(1)
					.setMemoryCacheable(true).setSkipMemoryCache(false)
					.setDontAnimate(true)
					.setDecodeFormat(DecodeFormat.PREFER_RGB_565)
					.setPlaceholderResId(placeHolder).setErrorResId(errorHolder)
					.setOverride(width, height)
					.setUrl(imgUrl)
					.build();
			AppUtils2.getAppComponent(context).imageLoader().load(context, options);
	}

	/**
	 * 加载图片并回调图片宽高
	 *
	 * @param context
	 * @param imageUrl
	 * @param imageView
	 * @param placeDrawable
	 * @param errorDrawable
	 */
	public static void displayWithResScale(Context context, ImageView imageView, String imageUrl,
										   int placeDrawable, int errorDrawable, final onResLoadListner listner, final onResLoadStatusListener onResLoadStatusListener) {
		// A null imageView is reported through SafeThrowException.send.
		if (imageView == null) {
			SafeThrowException.send("argument error");
		}

		Glide.with(context).asBitmap().load(imageUrl)
				.addListener(new RequestListener<Bitmap>() {
					// Returning false lets Glide carry on as usual, so the error drawable is still
					// shown after the status listener is told.
					@Override
					public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
						Logger.exi("ImageLoaderUtils","ImageLoaderUtils---onLoadFailed ---- 184 -- ");
						if(onResLoadStatusListener != null) {
							onResLoadStatusListener.onException();
						}
						return false;
					}

					@Override
					public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
						// These are the decoded Bitmap's pixel sizes, which Glide may have
						// downsampled for the target view, so they can differ from the source
						// file. The status listener is optional, but listner is called without a
						// null check and must be supplied.
						int resW = resource.getWidth();
						int resH = resource.getHeight();
						Logger.exi("ImageLoaderUtils","ImageLoaderUtils---onResourceReady ---- 184 -- ",resW,resH);
						if(onResLoadStatusListener != null) {
							onResLoadStatusListener.ready(resW,resH);
						}
						listner.onResLoad(resW, resH);
						// Returning false makes Glide set the bitmap on the view after these
						// callbacks, so a layout change made in onResLoad is already in place when
						// the image appears.
						return false;
					}
				})
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.placeholder(placeDrawable)
				.error(errorDrawable)
				.into(imageView);
	}

	public static void displayIntImgRound(Context context, ImageView imageView,int placeholderRes) {
		if (imageView == null) {
			return;
		}
		// No URL is set: the options carry only a fallback resource id, load type 2, and a
		// GlideRoundTransformUtil built with 8.
		ImageOptions options = ImageOptions.newBuilder()
				.setImageView(imageView).setLoadType(2)
				.setMemoryCacheable(true)
				.setTransform(new GlideRoundTransformUtil(context, 8))
				.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888)
				.setFallbackResId(placeholderRes)
				.build();
		AppUtils2.getAppComponent(context).imageLoader().load(context, options);
	}

	public static void displayUrlRound(Context context, ImageView imageView,String urlOrPath) {
		if (imageView == null) {
			return;
		}
		// Same as displayIntImgRound but with a URL or path, the single-argument
		// GlideRoundTransformUtil constructor, and no fallback or placeholder.
		ImageOptions options = ImageOptions.newBuilder()
				.setImageView(imageView).setLoadType(2)
				.setMemoryCacheable(true)
				.setTransform(new GlideRoundTransformUtil(context))
				.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888)
				.setUrl(urlOrPath)
				.build();
		AppUtils2.getAppComponent(context).imageLoader().load(context, options);
	}

	public static void displayNormal(Context context, ImageView imageView,String urlOrPath,int placeHolder) {

		if (imageView == null) {
			SafeThrowException.send("argument error");
		}

		ImageLoader2 imageLoader2 = AppUtils2.getAppComponent(context).imageLoader();
		// The two branches differ only in load type, 0 on Wi-Fi and 2 otherwise; both also use
		// placeHolder as the error image.
		if (NetWorkUtils.isWifi()) {
			ImageOptions options1 = ImageOptions.newBuilder().setImageView(imageView).setLoadType(0).setMemoryCacheable(true).setSkipMemoryCache(false)
					.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888).setPlaceholderResId(placeHolder).setErrorResId(placeHolder).setUrl(urlOrPath).build();
			imageLoader2.load(context, options1);
		} else {
			ImageOptions options2 = ImageOptions.newBuilder().setImageView(imageView).setLoadType(2).setMemoryCacheable(true)
					.setSkipMemoryCache(false).setDecodeFormat(DecodeFormat.PREFER_ARGB_8888)
					.setPlaceholderResId(placeHolder)
					.setErrorResId(placeHolder)
					.setUrl(urlOrPath)
					.build();
			imageLoader2.load(context, options2);
		}
	}
	/**
	 * Optional status callbacks for displayWithResScale: ready gets the decoded bitmap's width and
	 * height, and onException runs when the load fails.
	 */
	public interface onResLoadStatusListener{
		void ready(int w, int h);

		void onException();
	}

	/**
	 * Required size callback for displayWithResScale, called after the status listener's ready.
	 */
	public interface onResLoadListner {
		void onResLoad(int w, int h);
	}

	public static Bitmap loadDrawableToBitmap(Context context, @DrawableRes int id) {
		Drawable drawable = context.getResources().getDrawable(id);
		return drawableToBitmap(drawable);
	}

	public static Bitmap loadDrawableToBitmap(Context context, @DrawableRes int id, int width, int height) {
		Drawable drawable = context.getResources().getDrawable(id);
		return drawableToBitmap(drawable, width, height);
	}

	public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
		// BitmapDrawables are rescaled from their bitmap with filtering and without keeping the
		// aspect ratio; for example, a 100 by 50 bitmap with width 200 and height 200 becomes a
		// stretched 200 by 200 bitmap.
		if (drawable instanceof BitmapDrawable) {
			try {
				int intrinsicWidth = drawable.getIntrinsicWidth();
				int intrinsicHeight = drawable.getIntrinsicHeight();
				Bitmap bitmap = drawableToBitmap(drawable);
				Matrix matrix = new Matrix();
				float scaleWidth = (float) width / intrinsicWidth;
				float scaleHeight = (float) height / intrinsicHeight;
				matrix.postScale(scaleWidth, scaleHeight);
				Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(null, newBitmap);
				return bitmapDrawable.getBitmap();
			}catch (Exception e){
				// If scaling throws, the original unscaled bitmap is returned, so the caller can
				// get a size other than width by height.
				return ((BitmapDrawable) drawable).getBitmap();
			}

		} else {
			// The bitmap is sized by width x height, and the drawable is drawn at that size. A
			// non-positive width or height makes createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(width,
					height,
					Bitmap.Config.ARGB_8888
			);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas);
			return bitmap;
		}
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// The drawable's own bitmap is returned, not a copy, so recycling the result also
			// affects the drawable.
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			// Other drawables are drawn at their intrinsic size; one without an intrinsic size,
			// such as a ColorDrawable that reports -1, makes createBitmap throw
			// IllegalArgumentException.
			Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888
			);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		}
	}

	/**
	 * gif
	 *
	 * @param imageView
	 * @param id
	 * @param context
	 */
	public static void disPlayGif(ImageView imageView,  @DrawableRes @Nullable Integer id, Context context) {
		// The resource id is loaded as a GIF with no context or finishing check.
		Glide.with(context).asGif()
				.load(id)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.into(imageView);
	}

    //获取远程图片高度
    public static void modifyPictureHeight(Context context,ImageView  imageView,String url,int placeHolder,int errorDrawble,onResLoadStatusListener onResLoadStatusListener){
        displayWithResScale(context, imageView, url, placeHolder, errorDrawble, new onResLoadListner() {
            @Override
            public void onResLoad(int mw, int mh) {
                // getLayoutParams returns null for a view that has none yet, so the view needs
                // layout params before the image loads.
                ViewGroup.LayoutParams layoutParams  =  imageView.getLayoutParams();
                float xscale  = mw*1.0f/mh;
                // Example: a 1000 by 500 bitmap is wider than tall, so width is the screen width
                // minus 42 dp (1080 - 126 = 954 at density 3) and height is 954 / 2.0 = 477. A 500
                // by 1000 bitmap takes the full 1080, and its height is 1080 / 0.5 = 2160.
                if(mh > mw){
                    //竖图的宽度有点大
                    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
                }else{
                    layoutParams.width = context.getResources().getDisplayMetrics().widthPixels- DisplayUtil.dip2px(context,42);
                }

                layoutParams.height = (int) (layoutParams.width/xscale);
                imageView.setLayoutParams(layoutParams);
            }
        },onResLoadStatusListener);
    }

    //预加载图片
    public static void preloadUrlImg(Context ctx, String media_url) {
        // preload() fetches the image at its original size into Glide's caches without a view;
        // DiskCacheStrategy.ALL keeps both the source data and the decoded resource on disk.
        Glide.with(ctx)
                .load(media_url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .dontTransform())
                .preload();
    }

}
