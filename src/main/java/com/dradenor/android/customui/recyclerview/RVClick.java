/*
 * Groups two click callbacks: a contact item click passes the view, an id and an extra string, and
 * a deal item click passes the view and an id.
 */
package com.dradenor.android.customui.recyclerview;

import android.view.View;

public class RVClick {
    public interface ContactsListener {
        void itemClicked(View view, String itemId, String passedData);
    }

    public interface DealsListener {
        void itemClicked(View view, String itemId);
    }
}
