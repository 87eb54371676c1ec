/*
 * Model for the primary info row of a deal, holding the deal, its owner and either its stage list
 * or the pipeline list. Each of the two static factories fills exactly one of the two lists.
 * Callers read stages through getDealStages, which uses the given stages or derives them from the
 * pipelines by the deal's pipeline id. multiplePipelines tells the view whether more than one
 * pipeline is in play, judged from the list or from a stored preference.
 */
package com.dradenor.android.deals.view.model;

import com.dradenor.android.Application;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.deals.view.IDealViewItem;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.models.Deal;
import com.dradenor.models.Pipeline;
import com.dradenor.models.User;
import com.dradenor.models.helpers.PipelineHelper;
import com.dradenor.models.internal.DealStage;

import java.util.List;

public class PrimaryInfo extends IDealViewItem {

    private final Deal deal;
    private final User owner;
    private final List<DealStage> stages;
    private final List<Pipeline> pipelines;
    private final String previousScreen;

    /**
     * Private so construction goes through the factories, which leave one of stages and pipelines
     * null.
     */
    private PrimaryInfo(Deal deal, User owner, List<DealStage> stages,
                        List<Pipeline> pipelines, String previousScreen) {
        this.deal = deal;
        this.owner = owner;
        this.stages = stages;
        this.pipelines = pipelines;
        this.previousScreen = previousScreen;
    }

    /**
     * Rejects a null pipeline list up front; stages stay null, so getDealStages derives them from
     * the pipelines.
     */
    public static PrimaryInfo fromPipelines(Deal deal, User owner, List<Pipeline> pipelines,
                                            String previousScreen) {
        if (pipelines == null) {
            throw new NullPointerException("pipelines == null");
        } else {
            return new PrimaryInfo(deal, owner, null, pipelines, previousScreen);
        }
    }

    /**
     * Rejects a null stage list; pipelines stay null here, and getDealStages returns the given
     * stages directly.
     */
    public static PrimaryInfo fromStages(Deal deal, User owner, List<DealStage> stages,
                                         String previousScreen) {
        if (stages == null) {
            throw new NullPointerException("stages == null");
        } else {
            return new PrimaryInfo(deal, owner, stages, null, previousScreen);
        }
    }

    private List<DealStage> getDealStagesFromPipelines() {
        return PipelineHelper.INSTANCE.stages(pipelines, getDealPipelineId());
    }

    public Deal getDeal() {
        return deal;
    }

    public Pipeline getDealPipeline() {
        return PipelineHelper.INSTANCE.pipeline(pipelines, getDealPipelineId());
    }

    /**
     * Null when no deal is held, and that null flows into the pipeline and stage lookups.
     */
    public String getDealPipelineId() {
        return deal != null ? deal.getPipelineId() : null;
    }

    public List<DealStage> getDealStages() {
        return stages != null ? stages : getDealStagesFromPipelines();
    }

    public User getOwner() {
        return owner;
    }

    public List<Pipeline> getPipelines() {
        return pipelines;
    }

    public String getPreviousScreen() {
        return previousScreen;
    }

    public List<DealStage> getStages() {
        return stages;
    }

    /**
     * Because && binds tighter than ||, this is true when the list holds at least two pipelines,
     * and otherwise falls back to the stored preference; for an instance built by fromStages only
     * the preference counts.
     */
    public boolean multiplePipelines() {
        return pipelines != null && pipelines.size() > 1 ||
            SharedPrefs.getMultiplePipelines(Application.getContext());
    }

    /**
     * Also prints the derived values, so building this string runs the pipeline helper lookups and
     * reads shared preferences.
     */
    @Override
    public String toString() {
        return "PrimaryInfo{" +
            "deal=" + deal +
            ", owner=" + owner +
            ", stages=" + stages +
            ", pipelines=" + pipelines +
            ", previousScreen='" + previousScreen + '\'' +
            ", getDealPipelineId()=" + getDealPipelineId() +
            ", getDealPipeline()=" + getDealPipeline() +
            ", getDealStagesFromPipelines()=" + getDealStagesFromPipelines() +
            ", getDealStages()=" + getDealStages() +
            ", multiplePipelines()=" + multiplePipelines() +
            '}';
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_PRIMARY_INFO;
    }
}
