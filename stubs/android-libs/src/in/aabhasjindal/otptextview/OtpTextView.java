// Stand-in for OtpTextView (in.aabhasjindal.otptextview), which no registry serves. A field for a numeric one-time code
// that shows what is typed into it.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpTextView extends FrameLayout {
    private final AppCompatEditText input;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new AppCompatEditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The code typed so far. */
    public String getOTP() {
        return input.getText() == null ? "" : input.getText().toString();
    }
}
