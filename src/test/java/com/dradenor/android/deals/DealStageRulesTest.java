package com.dradenor.android.deals;

import com.dradenor.models.Deal;
import com.dradenor.models.Pipeline;
import com.dradenor.models.internal.DealStage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
