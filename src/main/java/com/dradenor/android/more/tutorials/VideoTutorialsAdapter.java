/*
 * Lists video tutorials as rows showing their names and posts a VideoTutorialClickEvent on the
 * default EventBus when a row is tapped. The rows come from the list given to setVideoTutorials,
 * not from the ArrayAdapter's own storage. The super constructor receives an empty list, and
 * getCount and getItem are overridden to read this class's field instead.
 */
package com.dradenor.android.more.tutorials;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.android.R;
import com.dradenor.models.VideoTutorial;

import java.util.ArrayList;
import java.util.List;

public class VideoTutorialsAdapter extends ArrayAdapter<VideoTutorial> {

    /**
     * Backs getCount and getItem and is replaced wholesale by setVideoTutorials. getCount treats
     * null as zero rows.
     */
    private List<VideoTutorial> videoTutorials = new ArrayList<>();
    private int listingId;

    public VideoTutorialsAdapter(@NonNull Context context, int listingId) {
        // Hands the base class a fresh empty list; the field above holds the rows actually shown.
        super(context, R.layout.row_video_tutorial, new ArrayList<VideoTutorial>());
        this.listingId = listingId;
    }

    @Override
    public int getCount() {
        return videoTutorials != null ? videoTutorials.size() : 0;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Only new rows are inflated and get a ViewHolder tag; recycled rows reuse the tag set on
        // them here.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.row_video_tutorial, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.videoName = view.findViewById(R.id.tv_video_name);
            view.setTag(viewHolder);
        } else {
            view = convertView;
        }
        final VideoTutorial videoTutorial = getItem(position);
        if (videoTutorial != null) {
            viewHolder = (ViewHolder) view.getTag();
            viewHolder.videoName.setText(videoTutorial.getName());

            // The listener is set again on each bind, so a recycled row posts the tutorial it now
            // shows.
            view.setOnClickListener(view12 -> EventBus.getDefault().post(new VideoTutorialClickEvent(videoTutorial, listingId)));
        }
        return view;
    }

    /**
     * Only swaps the reference and sends no change notification, so any refresh of the list
     * depends on the caller.
     */
    public void setVideoTutorials(List<VideoTutorial> videoTutorials) {
        this.videoTutorials = videoTutorials;
    }

    @Override
    public VideoTutorial getItem(int position) {
        return videoTutorials.get(position);
    }

    private static class ViewHolder {
        private TextView videoName;
    }
}
