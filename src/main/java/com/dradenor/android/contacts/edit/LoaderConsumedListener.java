/*
 * Single-method callback that receives a loader id when notified.
 */
package com.dradenor.android.contacts.edit;

public interface LoaderConsumedListener {

    void onConsumed(int loaderId);
}
