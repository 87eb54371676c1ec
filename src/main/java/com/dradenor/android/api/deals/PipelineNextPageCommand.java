/*
 * Requests the page after the one a DealList holds and returns a NextPagePipelineResult, or a
 * NoMorePagesEvent when nextPage throws NoMorePagesException. It reuses the caller's query params
 * after removing their page and per_page entries. Parcelling keeps only the DealList's paginator,
 * written as JSON and restored into a new, otherwise empty DealList, together with the params and
 * listing type. performInternal changes the paginator and the params map it was given, not copies
 * of them.
 */
package com.dradenor.android.api.deals;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.NoMorePagesEvent;
import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.DealList;
import com.dradenor.models.serializers.RequestMetadataSerializer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PipelineNextPageCommand extends BaseCommand {

    public static final Parcelable.Creator<PipelineNextPageCommand> CREATOR = new Parcelable.Creator<PipelineNextPageCommand>() {

        @Override
        public PipelineNextPageCommand createFromParcel(Parcel source) {
            return new PipelineNextPageCommand(source);
        }

        @Override
        public PipelineNextPageCommand[] newArray(int size) {
            return new PipelineNextPageCommand[size];
        }
    };

    private static final String TAG = "PipelineNextPageCommand";

    private final DealList mDeals;
    private final Map<String, Object> mParams;
    private final int mListingType;

    public PipelineNextPageCommand(int listingType, DealList dealList, Map<String, Object> params) {
        mListingType = listingType;
        mDeals = dealList;
        mParams = params;
    }

    @Override
    protected BaseResult performInternal() throws OnePageException {
        // A paginator with max page 1 is raised to 2 before nextPage runs, and other values are
        // left alone. This changes the paginator of the DealList passed to the constructor.
        if (mDeals.getPaginator().getMaxPage() == 1) {
            mDeals.getPaginator().setMaxPage(2);
        }

        // Removes the keys from the map given to the constructor, so the caller's map loses them
        // as well.
        mParams.remove("page");
        mParams.remove("per_page");

        try {
            DealList dealList = mDeals.nextPage(mParams);
            return new NextPagePipelineResult(mListingType, dealList);
        } catch (NoMorePagesException e) {
            return new NoMorePagesEvent(mListingType);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Only the paginator is written; the deals already held in mDeals are not parcelled.
        String paginatorJson = RequestMetadataSerializer.toJsonObject(mDeals.getPaginator());

        dest.writeString(paginatorJson);
        // Copied into a HashMap so writeSerializable gets a Serializable map whatever Map type was
        // passed in.
        HashMap<String, Object> map = new HashMap<>();
        map.putAll(mParams);
        dest.writeSerializable(map);
        dest.writeInt(mListingType);
    }

    @SuppressWarnings("unchecked")
    protected PipelineNextPageCommand(Parcel in) {
        mDeals = new DealList();
        // Fields are read in the order writeToParcel wrote them: paginator JSON, params, then
        // listing type.
        String paginatorString = in.readString();
        try {
            JSONObject jsonObject = new JSONObject(paginatorString);
            mDeals.setPaginator(RequestMetadataSerializer.fromJsonObject(jsonObject));
        } catch (JSONException e) {
            // paginator stays unset when the stored JSON can't be parsed
        }
        mParams = (HashMap<String, Object>) in.readSerializable();
        mListingType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
