/*
 * Carries an image Uri as a parcelable command and, when performed, turns the image into a Base64
 * string wrapped in an EncodedImageResult. The Uri is the only state written to a Parcel, so the
 * CREATOR path restores exactly what writeToParcel stored.
 */
package com.dradenor.android.device.photo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.dradenor.android.utilities.BaseCommand;
import com.dradenor.android.utilities.BaseResult;
import com.dradenor.exceptions.OnePageException;

public class EncodedImageCommand extends BaseCommand {

	private final Uri uri;

	public EncodedImageCommand(Uri uri) {
		this.uri = uri;
	}

	@Override
	protected BaseResult performInternal() throws OnePageException {
		// The target size comes from the photo_size integer resource, which must not exceed 1024
		// or PhotoHelper throws IllegalStateException.
		String base64 = PhotoHelper.base64EncodeImage(getContext(), uri);
		return new EncodedImageResult(base64);
	}


	// region Android Overrides
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
		dest.writeParcelable(uri, 0);
	}

	@NonNull
	public static final Parcelable.Creator<EncodedImageCommand> CREATOR = new Parcelable.Creator<EncodedImageCommand>() {

		@Override
		public EncodedImageCommand createFromParcel(@NonNull Parcel source) {
			return new EncodedImageCommand(source);
		}


		@NonNull
		@Override
		public EncodedImageCommand[] newArray(int size) {
			return new EncodedImageCommand[size];
		}

	};

	private EncodedImageCommand(@NonNull Parcel source) {
		// Reads back the single Uri that writeToParcel wrote, so both sides must stay in step.
		uri = source.readParcelable(Uri.class.getClassLoader());
	}
	// endregion
}
