// Stand-in for FloatingSearchView (com.github.arimorty:floatingsearchview), whose served versions need the old Android
// support library: a suggestion the search bar can offer.
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
    String getBody();
}
