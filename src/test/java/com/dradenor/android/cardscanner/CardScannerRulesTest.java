/*
 * Each call to plan writes a scan limit and a scanned count to SharedPrefs, and the helper's
 * answers are then checked against that pair. With the teaser switched on, it shows only before
 * the first scan. A limit of 0 marks a legacy user, who gets neither teaser nor counter. The
 * counter appears late in the allowance, and the upgrade message appears once the limit is
 * reached. An upgrade is offered unless the limit is already the maximum.
 */
package com.dradenor.android.cardscanner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.testing.FakeAndroidKeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The plan's rules before a card scan: the teaser, the counter, the limit and whether an upgrade lifts it. */
@RunWith(RobolectricTestRunner.class)
public class CardScannerRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void thePlansLimitsDecideTheTeaserCounterAndUpgrade() {
        FakeAndroidKeyStore.install();
        CardScannerHelper helper = CardScannerHelper.getInstance();
        SharedPrefs.setShowCardScannerTeaser(context, true);

        plan(25, 0);
        assertTrue(helper.haveToShowTeaser(context));
        plan(25, 1);
        assertFalse(helper.haveToShowTeaser(context));

        plan(0, 0);
        assertTrue(CardScannerHelper.isLegacyUser(context));
        assertFalse(helper.haveToShowTeaser(context));
        assertFalse(helper.shouldShowCounter(context));

        // With a limit of 20, the counter is hidden at 14 scanned (6 left) and shown at 15 (5
        // left).
        plan(20, 14);
        assertFalse(helper.shouldShowCounter(context));
        plan(20, 15);
        assertTrue(helper.shouldShowCounter(context));
        assertFalse(helper.showUpgradeMessageInTitle(context));

        plan(20, 20);
        assertTrue(helper.showUpgradeMessageInTitle(context));
        assertTrue(helper.userCanUpgrade(context));
        // Even at the maximum, the upgrade message still shows, but no upgrade is offered.
        plan(CardScannerHelper.MAXIMUM_CARD_SCANNER_LIMIT, CardScannerHelper.MAXIMUM_CARD_SCANNER_LIMIT);
        assertTrue(helper.showUpgradeMessageInTitle(context));
        assertFalse(helper.userCanUpgrade(context));
    }

    /**
     * Both values are written on every call, so each check reads only the latest pair.
     */
    private void plan(int limit, int scanned) {
        SharedPrefs.setMaxScanLimit(context, limit);
        SharedPrefs.setCurrentScannedCards(context, scanned);
    }
}
