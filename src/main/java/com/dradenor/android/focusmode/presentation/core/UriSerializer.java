package com.dradenor.android.focusmode.presentation.core;

import B3.j_2;
import B3.m_2;
import B3.n_2;
import B3.o_2;

import android.net.Uri;

import java.lang.reflect.Type;

public class UriSerializer implements o_2 {

    @Override
    public j_2 serialize(
            Object src, Type typeOfSrc,
            n_2 context) {
        // Casts to Uri, so passing anything else throws ClassCastException.
        return serialize((Uri) src, typeOfSrc, context);
    }

    public j_2 serialize(
            Uri src, Type typeOfSrc,
            n_2 context) {
        // Writes toString(), which UriDeserializer turns back into a Uri through Uri.parse.
        return new m_2(src.toString());
    }
}
