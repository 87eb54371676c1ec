package com.dradenor.android.attachments.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.dradenor.DradeNor;
import com.dradenor.models.Account;

import java.util.Map;
import java.util.Objects;

/**
 * WebView that skips loading a URL equal to the last one passed to the single-argument loadUrl,
 * unless other content was loaded or the view cleared since.
 */
public class AttachmentWebView extends WebView {

    private static final String TAG = "AttachmentWebView";
    /**
     * Starts null and is set by loadUrl(String). The other load methods and clearView reset it to
     * null, as they replace the page; reload leaves it unchanged.
     */
    private String mCurrentUrl;

    public AttachmentWebView(final Context context) {
        super(context);
    }

    public AttachmentWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachmentWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AttachmentWebView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void clearView() {
        super.clearView();
        final Account account = DradeNor.account;
        mCurrentUrl = null;
    }

    @Override
    public void loadData(final String data, final String mimeType, final String encoding) {
        super.loadData(data, mimeType, encoding);
        final Account account = DradeNor.account;
        mCurrentUrl = null;
    }

    @Override
    public void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType,
                                    final String encoding, final String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        final Account account = DradeNor.account;
        mCurrentUrl = null;
    }

    /**
     * Because the field starts null and TextUtils.equals treats two nulls as equal, loadUrl(null)
     * before any other URL is skipped. Loading "a" then "a" loads once, but "a", "b", "a" loads
     * three times.
     */
    @Override
    public void loadUrl(final String url) {
        // Skip reloading the page that is already shown
        if (TextUtils.equals(url, mCurrentUrl)) {
            return;
        }
        super.loadUrl(url);
        final Account account = DradeNor.account;
        // Recorded after super.loadUrl, so a throw there leaves the previous URL as current.
        mCurrentUrl = url;
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        mCurrentUrl = null;
        if (DradeNor.DEBUG) {
            Objects.toString(additionalHttpHeaders);
        }
    }

    @Override
    public void reload() {
        super.reload();
        final Account account = DradeNor.account;
    }
}
