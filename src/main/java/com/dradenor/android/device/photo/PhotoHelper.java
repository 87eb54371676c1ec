/*
 * Helpers that start image pickers and camera capture, create timestamped JPEG files, and load,
 * downsample, rotate and Base64-encode images read through the content resolver. Capture problems
 * are reported by posting an exception on the default EventBus and returning null rather than
 * throwing. Image loading reads each Uri twice: a bounds-only decode picks a sample size, then a
 * fresh stream is decoded at that size and the EXIF orientation is applied. The methods are all
 * static and share no state beyond constants.
 */
package com.dradenor.android.device.photo;

import org.threeten.bp.LocalDateTime;

import org.threeten.bp.format.DateTimeFormatter;

import de.greenrobot.event.EventBus;

import androidx.exifinterface.media.ExifInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.dradenor.DradeNor;
import com.dradenor.android.R;
import com.dradenor.android.exceptions.FeatureMissingException;
import com.dradenor.android.utilities.OnePageFileProvider;
import com.dradenor.android.utilities.io.FileUtils;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.internal.Base64;
import com.dradenor.models.internal.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

@Instrumented
public class PhotoHelper {

	private static final String TAG = PhotoHelper.class.getSimpleName();

	/**
	 * MIME filter passed to the content chooser so only images are offered.
	 */
	public static final String TYPE_IMAGE = "image/*";

	/**
	 * Request code the chooser launchers pass, so the picker's result can be matched to this
	 * request.
	 */
	public static final int SELECT_IMAGE_REQUEST_CODE = 4684;

	/**
	 * Upper bounds on the sizes handleImageSamplingAndRotation accepts; larger requests throw
	 * IllegalStateException.
	 */
	private static final int WIDTH_MAX_PIXELS = 1024;
	private static final int HEIGHT_MAX_PIXELS = 1024;

	public static void launchImageChooser(Fragment fragment) {
		FileUtils.launchImageContentChooser(fragment, TYPE_IMAGE, SELECT_IMAGE_REQUEST_CODE, null);
	}

	public static void launchImageChooser(Activity activity) {
		FileUtils.launchImageContentChooser(
				activity,
				TYPE_IMAGE,
				SELECT_IMAGE_REQUEST_CODE,
				null
		);
	}

	/**
	 * Without a fragment, context must be an Activity because the capture intent is started from
	 * it.
	 */
	public static Uri captureImage(Context context, File storageDirectory, int requestCode) {
		return captureImage(context, null, storageDirectory, requestCode);
	}

	public static Uri captureImage(Fragment fragment, File storageDirectory, int requestCode) {
		return captureImage(fragment.getContext(), fragment, storageDirectory, requestCode);
	}

	/**
	 * Returns the Uri the camera app should write to, or null after posting an error event when
	 * the device has no camera, no app handles ACTION_IMAGE_CAPTURE, storageDirectory is null, or
	 * the file cannot be created. Callers need the returned Uri to locate the image, since only it
	 * names the output file.
	 */
	public static Uri captureImage(Context context, Fragment fragment, File storageDirectory, int requestCode) {
		if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			EventBus.getDefault().post(new FeatureMissingException(PackageManager.FEATURE_CAMERA));
			return null;
		}

		Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// resolveActivity returns null when no installed app can handle the intent, so launching
		// it would fail.
		if (captureImageIntent.resolveActivity(context.getPackageManager()) == null) {
			String message = context.getString(R.string.error_no_camera_app_installed);
			EventBus.getDefault().post(new OnePageException(message).setErrorMessage(message));
			return null;
		}

		// Create the File where the photo should go
		if (storageDirectory == null) {
			String message = context.getString(R.string.error_camera_capture_no_internal_storage);
			EventBus.getDefault().post(new OnePageException(message).setErrorMessage(message));
			return null;
		}

		File imageFile = null;
		// An IOException is swallowed here and handled like a null file by the check below.
		try {
			imageFile = createFile(context, storageDirectory);
		} catch (IOException cause) {
			/* ignored */
		}

		if (imageFile == null) {
			String message = context.getString(R.string.error_camera_capture_cannot_create_file);
			EventBus.getDefault().post(new OnePageException(message).setErrorMessage(message));
			return null;
		}

		// The camera app receives the Uri from OnePageFileProvider rather than the raw file path.
		Uri imageFileUri = OnePageFileProvider.getUriForFile(context, imageFile);

		if (DradeNor.DEBUG) {
			FileUtils.printDebug(TAG, context.getFilesDir());
		}

		// EXTRA_OUTPUT makes the camera app write the full-size image to this Uri.
		captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);

		// Starting from the fragment routes the result to the fragment; otherwise context is cast
		// to Activity, which throws ClassCastException for any other Context.
		if (fragment != null) {
			fragment.startActivityForResult(captureImageIntent, requestCode);
		} else {
			((Activity) context).startActivityForResult(captureImageIntent, requestCode);
		}
		return imageFileUri;
	}

	/**
	 * Picks a stable background color for a name: the hash of firstName selects an entry in
	 * device_gravatar_backgrounds, so the same name always gets the same color. Empty or null
	 * names, and entries that hold no color, fall back to cta_default.
	 */
	public static int backgroundColor(@NonNull Resources res, @Nullable String firstName) {
		int defaultColor = res.getColor(R.color.cta_default);

		if (TextUtils.isEmpty(firstName)) {
			return defaultColor;
		}

		TypedArray colors = res.obtainTypedArray(R.array.device_gravatar_backgrounds);
		// Example: a hash of -7 with 5 colors gives abs 7 and index 2.
		int index = Math.abs(firstName.hashCode()) % colors.length();
		int color = colors.getColor(index, defaultColor);
		// The TypedArray must be recycled after use, so the color is read first.
		colors.recycle();
		return color;
	}

	/**
	 * Naming and location rules shared by createFile and createTemp.
	 */
	private static class Temp {

		/**
		 * Falls back to the app's internal files directory when the given directory is null or
		 * does not exist.
		 */
		public static File directory(@Nullable File storageDirectory, @NonNull Context context) {
			if ((storageDirectory != null) && storageDirectory.exists()) {
				return storageDirectory;
			} else {
				return context.getFilesDir();
			}
		}

		/**
		 * Timestamp in year-month-day_hour:minute:second form taken from the SystemClock instance;
		 * ended adds a trailing underscore, which createTemp uses.
		 */
		public static String fileName(boolean ended) {
			String timeStamp = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss", Locale.ENGLISH).format(LocalDateTime.now(SystemClock.getInstance()));
			return ended ? timeStamp + "_" : timeStamp;
		}

		public static String suffix() {
			return ".jpg";
		}

	}

	/**
	 * Creates a JPEG file named by the current timestamp in storageDirectory, or in the internal
	 * files directory if that is missing; FileUtils does the creation and may throw IOException.
	 */
	public static File createFile(Context context, File storageDirectory) throws IOException {
		String fileName = Temp.fileName(false);
		String suffix = Temp.suffix();
		File directory = Temp.directory(storageDirectory, context);
		return FileUtils.createFile(context, fileName, suffix, directory);
	}

	/**
	 * Same as createFile but with an underscore-ended name and FileUtils.createTemp.
	 */
	public static File createTemp(Context context, File storageDirectory) throws IOException {
		String fileName = Temp.fileName(true);
		String suffix = Temp.suffix();
		File directory = Temp.directory(storageDirectory, context);
		return FileUtils.createTemp(context, fileName, suffix, directory);
	}

	/**
	 * Decodes the image downscaled by a power of two: a bounds-only pass reads its size, then
	 * scale doubles while halving still leaves both sides at least requiredSize. Example:
	 * 4000x3000 with requiredSize 1000 reaches scale 2 because 2000 and 1500 are both at least
	 * 1000, then stops because 750 is below 1000, so the bitmap is about 2000x1500. No EXIF
	 * rotation is applied here.
	 */
	private static Bitmap handleImageSampling(Context context, Uri imageUri, int requiredSize) {
		InputStream data = openPhotoInputStream(context, imageUri);
		BitmapFactory.Options options = new BitmapFactory.Options();
		int requiredHeight = requiredSize;
		int requiredWidth = requiredSize;
		int photoHeight;
		int photoWidth;
		int scale = 1;

		options.inJustDecodeBounds = true;
		BitmapFactoryInstrumentation.decodeStream(data, null, options);
		closePhotoInputStream(data);

		photoHeight = options.outHeight;
		photoWidth = options.outWidth;

		while (((photoWidth / scale) / 2 >= requiredWidth) && ((photoHeight / scale) / 2 >= requiredHeight)) {
			scale *= 2;
		}

		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = scale;
		// The first stream was consumed by the bounds pass, so a new one is opened for the real
		// decode.
		data = openPhotoInputStream(context, imageUri);
		Bitmap b = BitmapFactoryInstrumentation.decodeStream(data, null, options2);
		closePhotoInputStream(data);

		return b;
	}

	/**
	 * Reads the stream to its end in 1024-byte chunks and returns all bytes; the stream is left
	 * open for the caller to close.
	 */
	public static byte[] getBytes(InputStream is) throws IOException {
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}

	/**
	 * Writes the string's bytes, in the platform default charset, to output.dat in app-private
	 * storage, replacing any earlier content.
	 */
	private static void saveToTempFile(Context context, String photo) throws IOException {
		String filename = "output.dat";
		OutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
		byte[] b = photo.getBytes();
		outputStream.write(b, 0, b.length);
		outputStream.close();
	}

	/**
	 * Compresses the bitmap to JPEG at quality 100 and Base64-encodes the bytes; a null bitmap
	 * yields null instead of throwing.
	 */
	private static String base64Encode(Bitmap photo) {
		String result = null;
		if (photo != null) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			byte[] b = bos.toByteArray();
			result = Base64.encodeToString(b, 0);
		}
		return result;
	}

	/**
	 * The size from the photo_size resource is used for both width and height.
	 */
	public static String base64EncodeImage(@NonNull Context context, @NonNull Uri imageUri) {
		int widthHeight = context.getResources().getInteger(R.integer.photo_size);
		return base64EncodeImage(context, imageUri, widthHeight);
	}

	/**
	 * A null bitmap from decoding gives a null result rather than an exception.
	 */
	public static String base64EncodeImage(Context context, Uri imageUri, int widthHeight) {
		Bitmap photo = handleImageSamplingAndRotation(context, imageUri, widthHeight, widthHeight);
		return base64Encode(photo);
	}

	public static String base64EncodeImage(Bitmap photo) {
		return base64Encode(photo);
	}

	/**
	 * Closes quietly: null streams are skipped and close failures ignored, so cleanup never
	 * throws.
	 */
	private static void closePhotoInputStream(InputStream in) {
		if (null != in) {
			try {
				in.close();
			} catch (IOException cause) {
				/* ignored */
			}
		}
	}

	/**
	 * Returns null instead of throwing when the resolver cannot open the Uri, and callers pass
	 * that result on to the decoder.
	 */
	private static InputStream openPhotoInputStream(Context context, Uri imageUri) {
		InputStream stream = null;
		try {
			stream = context.getContentResolver().openInputStream(imageUri);
		} catch (IOException e) {
			stream = null;
		}
		return stream;
	}

	/**
	 * Reads the EXIF orientation and returns a rotated copy for 90, 180 or 270 degrees, recycling
	 * the input; any other orientation, or a failure to read EXIF, returns img unchanged.
	 */
	private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) {
		ExifInterface exifReader;
		InputStream stream = null;
		try {
			// Above API 23 the EXIF data is read from a content-resolver stream; on older versions
			// the Uri path is used as a file path.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				stream = openPhotoInputStream(context, selectedImage);
				exifReader = new ExifInterface(stream);
			} else {
				exifReader = new ExifInterface(selectedImage.getPath());
			}
		} catch (IOException e) {
			return img;
		} finally {
			// Runs on both the success and failure paths so the stream opened for EXIF is closed
			// either way.
			closePhotoInputStream(stream);
		}

		// EXIF orientation: 3 = 180, 6 = 90, 8 = 270 degrees clockwise
		int orientation = exifReader.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

		// Mirrored and transposed orientations fall to the default and are left as they are.
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return rotate(img, 90);
			case ExifInterface.ORIENTATION_ROTATE_180:
				return rotate(img, 180);
			case ExifInterface.ORIENTATION_ROTATE_270:
				return rotate(img, 270);
			default:
				return img;
		}
	}

	/**
	 * Returns a new bitmap rotated clockwise by degree with filtering and recycles the source, so
	 * callers must not use img afterwards; for 90 and 270 the width and height swap.
	 */
	private static Bitmap rotate(Bitmap img, int degree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
		img.recycle();
		return rotatedImg;
	}

	/**
	 * Main loading path: rejects sizes above 1024, decodes bounds, picks a power-of-two sample
	 * size, decodes, then applies EXIF rotation. The result's sides stay at least the requested
	 * sizes where the source allows, rather than being capped at them.
	 */
	public static Bitmap handleImageSamplingAndRotation(Context context, Uri imageUri, int requiredWidth, int requiredHeight) {
		if (requiredWidth > WIDTH_MAX_PIXELS) {
			throw new IllegalStateException("Requested image width cannot exceed " + WIDTH_MAX_PIXELS + " pixels.");
		} else if (requiredHeight > HEIGHT_MAX_PIXELS) {
			throw new IllegalStateException("Requested image height cannot exceed " + HEIGHT_MAX_PIXELS + " pixels.");
		}

		// The same options object serves both passes: the bounds pass fills outWidth and
		// outHeight, which the sample-size calculation reads.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream stream = openPhotoInputStream(context, imageUri);
		BitmapFactoryInstrumentation.decodeStream(stream, null, options);
		closePhotoInputStream(stream);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSizeWithPowerOfTwo(options, requiredWidth, requiredHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// inJustDecodeBounds must be false before this decode, or only bounds would be returned
		// again; the stream is reopened because the first pass consumed it.
		stream = openPhotoInputStream(context, imageUri);
		Bitmap b = BitmapFactoryInstrumentation.decodeStream(stream, null, options);
		closePhotoInputStream(stream);

		return rotateImageIfRequired(context, b, imageUri);
	}

	/**
	 * Non-power-of-two sample size: starts from the smaller of the rounded height and width
	 * ratios, then grows by one until the sampled pixel count is at most twice the requested area.
	 * Example: 4000x1000 with 500x500 gives ratios 2 and 8, so 2; 4,000,000/4 is above the cap of
	 * 500,000, while 3 gives about 444,444, so the result is 3.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > requiredHeight || width > requiredWidth) {
			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height / (float) requiredHeight);
			final int widthRatio = Math.round((float) width / (float) requiredWidth);

			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = Math.min(heightRatio, widthRatio);

			// This offers some additional logic in case the image has a strange
			// aspect ratio. For example, a panorama may have a much larger
			// width than height. In these cases the total pixels might still
			// end up being too large to fit into memory. So we should be more
			// aggressive with sample down the image (=larger inSampleSize).

			final float totalPixels = width * height;

			// Anything more than 2x the requested pixels we'll sample down further
			final float totalReqPixelsCap = requiredWidth * requiredHeight * 2;

			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}

		return inSampleSize;
	}

	/**
	 * Largest power of two that keeps both halved dimensions at least the requested size; images
	 * already within the request keep 1. Example: 4032x3024 with 512x512 halves to 2016x1512; 1
	 * and 2 pass, and at 4 the height gives 378, below 512, so the result is 4 and the decode is
	 * about 1008x756.
	 */
	private static int calculateInSampleSizeWithPowerOfTwo(BitmapFactory.Options options, int requiredWidth, int requiredHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > requiredHeight || width > requiredWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) >= requiredHeight && (halfWidth / inSampleSize) >= requiredWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}
}
