/*
 * Declares an EditDealFragment subtype that adds no members of its own.
 */
package com.dradenor.android.deals.edit;

public class EditDealFragmentWrapper extends EditDealFragment {

}
