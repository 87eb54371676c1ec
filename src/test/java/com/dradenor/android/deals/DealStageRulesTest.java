package com.dradenor.android.deals;

import com.dradenor.android.deals.pipeline.DealsPositionMapper;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;
import com.dradenor.models.Pipeline;
import com.dradenor.models.internal.DealStage;
import com.dradenor.testing.FakeAndroidKeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The stage rules that the pipeline's rows, the quick edit and the deal form rest on: a deal's stage is looked up in
 * its own pipeline, won and lost deals have their fixed stages, and without a pipeline the default one's stages stand.
 */
@RunWith(RobolectricTestRunner.class)
public class DealStageRulesTest {

    private final Pipeline sales = pipeline("1", true, stage(10, "Lead"), stage(50, "Offer"));
    private final Pipeline delivery = pipeline("2", false, stage(30, "Packing"));
    private final DealStageModel model = new DealStageModel(null, List.of(sales, delivery));

    @Test
    public void aDealsStageIsLookedUpInItsOwnPipeline() {
        assertEquals("Offer", model.stageFor(deal("1", "pending", 50)).getLabel());
        assertNull(model.stageFor(deal("2", "pending", 50)));
        assertEquals(DealStage.won().getLabel(), model.stageFor(deal("2", "won", 30)).getLabel());
        assertEquals(DealStage.lost().getLabel(), model.stageFor(deal("1", "lost", 10)).getLabel());
    }

    /** A stage without a percentage closes a deal: won and lost are such stages, a pipeline's own ones are pending. */
    @Test
    public void wonAndLostStagesCloseADeal() {
        assertEquals("won", DealHelper.getStatus(DealStage.won(), Pipeline.Type.SALES));
        assertEquals("lost", DealHelper.getStatus(DealStage.lost(), Pipeline.Type.SALES));
        assertEquals("pending", DealHelper.getStatus(stage(50, "Offer"), Pipeline.Type.SALES));
    }

    @Test
    public void withoutAPipelineTheDefaultPipelinesStagesStand() {
        assertEquals(sales.getStages(), model.stageListFor((String) null));
        assertEquals(delivery.getStages(), model.stageListFor("2"));
    }

    /** The pipeline's rows keep each edited deal at its recorded row, and every other deal and the divider too. */
    @Test
    public void editedDealsKeepTheirRowsInThePipeline() {
        FakeAndroidKeyStore.install();
        List<Deal> deals = List.of(pending("X"), pending("Y"), pending("Z"), pending("A"), pending("B"),
                pending("E").setStatus("won"));
        DealsPositionMapper rows = new DealsPositionMapper(new DealList(deals), Map.of("X", new EditedDealInfo("X", 1, true),
                "Y", new EditedDealInfo("Y", 2, true), "Z", new EditedDealInfo("Z", 4, true)));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) shown.append(rows.get(i) instanceof Deal row ? row.getId() : "-");
        assertEquals("AXYBZ-E", shown.toString());
    }

    private static Deal pending(String id) {
        return new Deal().setId(id).setStatus("pending");
    }

    private static Deal deal(String pipelineId, String status, int stage) {
        Deal deal = new Deal();
        deal.setPipelineId(pipelineId);
        deal.setStatus(status);
        deal.setStage(stage);
        return deal;
    }

    private static DealStage stage(int percentage, String label) {
        return new DealStage().setPercentage(percentage).setLabel(label);
    }

    private static Pipeline pipeline(String id, boolean isDefault, DealStage... stages) {
        Pipeline pipeline = new Pipeline().setId(id).setName("P" + id).setStages(List.of(stages));
        pipeline.setDefault(isDefault);
        return pipeline;
    }
}
