/*
 * Base activity for the screens of a staged import flow: each subclass names its stage, and
 * onCreate saves it to the import preferences. The import id and the following stage are each
 * worked out once, on first access, and then cached.
 */
package com.dradenor.android.imprt.multi;

import android.os.Bundle;

import com.dradenor.android.customui.mvp.BaseMvpActivity;
import com.dradenor.android.imprt.multi.data.ImportStage;
import com.dradenor.android.preferences.MCIPrefs;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BaseMCIActivity extends BaseMvpActivity {

    public abstract ImportStage getStage();

    private final Lazy<Long> importId = LazyKt.lazy(() -> MCIPrefs.INSTANCE.getId());

    public final long getImportId() {
        return importId.getValue();
    }

    /**
     * Resolved on first call, so getStage must already give its value by then, and a later change
     * to the stage is never seen.
     */
    private final Lazy<ImportStage> nextStage = LazyKt.lazy(() -> MCIStateHelper.INSTANCE.next(getStage()));

    public final ImportStage getNextStage() {
        return nextStage.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MCIPrefs.INSTANCE.setStage(getStage());
    }
}
