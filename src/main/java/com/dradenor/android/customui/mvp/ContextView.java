/*
 * Exposes an Android Context to whoever holds this view.
 */
package com.dradenor.android.customui.mvp;

import android.content.Context;

public interface ContextView extends BaseView {
    Context getContext();
}
