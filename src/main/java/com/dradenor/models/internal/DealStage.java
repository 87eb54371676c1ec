package com.dradenor.models.internal;

import com.dradenor.models.Pipeline;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A stage of a pipeline: a label and the deal's chance in percent; won and lost close a deal.
 */
public class DealStage implements Serializable {

    private String label;
    private Integer percentage;
    private String pipelineId;
    private String status;

    public String getLabel() {
        return label;
    }

    public DealStage setLabel(String label) {
        this.label = label;
        return this;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public DealStage setPercentage(Integer percentage) {
        this.percentage = percentage;
        return this;
    }

    public String getPipelineId() {
        return pipelineId;
    }

    public DealStage setPipelineId(String pipelineId) {
        this.pipelineId = pipelineId;
        return this;
    }

    /** Won or lost for those stages; a pipeline's own stages are open, their deals pending. */
    public String getStatus() {
        return status == null ? PENDING : status;
    }

    public DealStage setStatus(String status) {
        this.status = status;
        return this;
    }

    public static final String PENDING = "pending";
    public static final String WON = "won";
    public static final String LOST = "lost";

    /** Won and lost carry no percentage: the app reads a stage without one as closed (DealHelper.getStatus). */
    public static DealStage won() {
        return new DealStage().setLabel("Won").setStatus(WON);
    }

    public static DealStage lost() {
        return new DealStage().setLabel("Lost").setStatus(LOST);
    }

    /** Adds won and lost after the given stages (to a new list when null) and returns that list. */
    public static List<DealStage> addDefaults(List<DealStage> stages) {
        List<DealStage> all = stages != null ? stages : new ArrayList<>();
        all.add(won());
        all.add(lost());
        return all;
    }

    /** The pipeline's stages followed by won and lost, all of the pipeline. */
    public static List<DealStage> addDefaults(List<DealStage> stages, Pipeline pipeline) {
        List<DealStage> all = addDefaults(stages);
        String id = pipeline == null ? null : pipeline.getId();
        for (DealStage stage : all) {
            if (stage.pipelineId == null) {
                stage.pipelineId = id;
            }
        }
        return all;
    }

    /** Won or lost. */
    public boolean isClosed() {
        return WON.equals(status) || LOST.equals(status);
    }

    /** The stage's value as a deal carries it: its percentage. */
    public Integer getStage() {
        return percentage;
    }

    /** "Lead (10%)"; won and lost without a percentage. */
    public String getDisplayText() {
        return isClosed() || percentage == null ? label : label + " (" + percentage + "%)";
    }

    /** Delivery pipelines show the label alone. */
    public String getDisplayTextForDeliveryPipeline() {
        return label;
    }

    public String getUniqueIdentifier() {
        return pipelineId + ":" + (status == null ? PENDING : status) + ":" + percentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DealStage that = (DealStage) o;
        return Objects.equals(percentage, that.percentage) && Objects.equals(status == null ? PENDING : status,
                that.status == null ? PENDING : that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(percentage, status == null ? PENDING : status);
    }
}
