package com.dradenor.android.focusmode.presentation.core;

import B3.h_2;
import B3.i_2;
import B3.j_2;

import android.net.Uri;

import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements i_2 {

    @Override
    public Uri deserialize(
            j_2 json, Type typeOfT,
            h_2 context)
            throws JsonParseException {
        // Uri.parse does not validate its input, so a malformed string gives a Uri rather than an
        // exception.
        return Uri.parse(json.i());
    }
}
