/*
 * Inflates the stream action layout and keeps references to its container, date, title, multi-flag
 * icon and remaining-action message, which callers reach through getters to fill in. Every
 * constructor ends by calling init, so the references are set whichever way the view is created.
 */
package com.dradenor.android.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.android.R;

public class StreamActionView extends LinearLayout {

    public LinearLayout root;
    private ImageView multiFlag;
    private TextView remainingMessage;
    private SingleLineTextView date;
    private TextView title;

    public StreamActionView(Context context) {
        super(context);
        init(context);
    }

    public StreamActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StreamActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public StreamActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false, so the inflated tree is returned to this method rather than added
        // to this view. The child lookups below search that returned tree.
        View view = layoutInflater.inflate(2131558836, this, false);

        root = (LinearLayout) view.findViewById(R.id.action_embed);
        // The layout's action_date view must be a SingleLineTextView, or this cast throws
        // ClassCastException.
        date = (SingleLineTextView) view.findViewById(R.id.action_date);
        title = (TextView) view.findViewById(R.id.action_title);
        multiFlag = (ImageView) view.findViewById(R.id.multi_flag);

        remainingMessage = (TextView) view.findViewById(R.id.remaining_action_message);
    }

    public SingleLineTextView getDate() {
        return date;
    }

    public ImageView getMultiFlag() {
        return multiFlag;
    }

    public TextView getRemainingMessageTextView() {
        return remainingMessage;
    }

    public TextView getTextView() {
        return title;
    }
}
