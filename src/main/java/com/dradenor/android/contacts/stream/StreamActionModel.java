/*
 * Immutable, Serializable value object that describes how one action line is shown: whether there
 * is a banner and its colour, the date text, an italic flag, the text itself and a multi-flag
 * marker. Only code in this package can create it, through the package-private constructor.
 */
package com.dradenor.android.contacts.stream;

import java.io.Serializable;

public class StreamActionModel implements Serializable {

    /**
     * In every model that StreamActionModelHelper builds, this is true exactly when mDate is
     * non-null.
     */
    private final boolean mHasBanner;
    private final boolean mIsMultiFlag;  // Set to true when there is more than 1 flag drawn in titles section.
    private final String mDate;
    private final int mBannerColor;
    /**
     * True for message-style lines such as closed or pending-by text, and false for an action's
     * own text.
     */
    private final boolean mTextIsItalic;
    /**
     * Null only in the empty model, which is built when there is nothing to summarize.
     */
    private final String mText;

    StreamActionModel(final boolean hasBanner,
                      final boolean isMultiFlag,
                      final String date,
                      final int bannerColor,
                      final boolean textIsItalic,
                      final String text) {
        mHasBanner = hasBanner;
        mIsMultiFlag = isMultiFlag;
        mDate = date;
        mBannerColor = bannerColor;
        mTextIsItalic = textIsItalic;
        mText = text;
    }

    public int getBannerColor(){
        return mBannerColor;
    }

    public String getDate() {
        return mDate;
    }

    public String getText() {
        return mText;
    }

    public boolean hasBanner(){
        return mHasBanner;
    }

    public boolean isMultiFlag() {
        return mIsMultiFlag;
    }

    public boolean textIsItalic(){
        return mTextIsItalic;
    }

    @Override
    public String toString() {
        return "StreamItemModel{" +
                "mHasBanner=" + mHasBanner +
                ", mIsMultiFlag=" + mIsMultiFlag +
                ", mDate='" + mDate + '\'' +
                ", mBannerColor=" + mBannerColor +
                ", mTextIsItalic=" + mTextIsItalic +
                ", mText='" + mText + '\'' +
                '}';
    }

}
