/*
 * String keys for the import flow's stages: idle, select, configure, import, results, failed and
 * complete, each stored as lowercase text.
 */
package com.dradenor.android.imprt.multi.data;

/**
 * Describes the possible stages of MCI
 */
public final class ImportStageKt {
    public static final String STAGE_IDLE = "idle";

    public static final String STAGE_SELECT = "select";

    public static final String STAGE_CONFIGURE = "configure";

    public static final String STAGE_IMPORT = "import";

    public static final String STAGE_RESULTS = "results";

    public static final String STAGE_FAILED = "failed";

    public static final String STAGE_COMPLETE = "complete";
}
