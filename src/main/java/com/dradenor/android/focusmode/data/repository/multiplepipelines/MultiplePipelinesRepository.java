package com.dradenor.android.focusmode.data.repository.multiplepipelines;

import b6.b_2;

public interface MultiplePipelinesRepository {

    /**
     * Single retrieval with no arguments, returning b_2.
     */
    b_2 retrievePipelines();
}
