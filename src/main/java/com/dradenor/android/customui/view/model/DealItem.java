/*
 * List item for one deal, with an optional owner and either an explicit stage list or a list of
 * pipelines to look stages up from. The factory methods decide which list is set, so each item
 * holds at most one of them. getDealStages prefers explicit stages and otherwise resolves them
 * through the deal's pipeline id. Equality and hashing go by deal id.
 */
package com.dradenor.android.customui.view.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.utilities.deal.PipelineExtKt;
import com.dradenor.models.Deal;
import com.dradenor.models.Pipeline;
import com.dradenor.models.User;
import com.dradenor.models.helpers.PipelineHelper;
import com.dradenor.models.internal.DealStage;

import java.io.Serializable;
import java.util.List;

public class DealItem extends ICustomViewItem implements Serializable {

	private final Deal deal;
	private final User owner;
	private final List<DealStage> stages;
	private final List<Pipeline> pipelines;

	/**
	 * Placeholder with a new Deal and no owner, stages or pipelines.
	 */
	@NonNull
	public static DealItem empty() {
		return new DealItem(new Deal(), null, null, null);
	}

	@NonNull
	public static DealItem fromPipelines(
			@NonNull Deal deal,
			@Nullable User owner,
			@NonNull List<Pipeline> pipelines
	) {
		// Explicit check, because @NonNull is only an annotation and does not stop a null at
		// runtime.
		if (pipelines == null) {
			throw new NullPointerException("pipelines == null");
		}

		return new DealItem(deal, owner, null, pipelines);
	}

	@NonNull
	public static DealItem fromStages(
			@NonNull Deal deal,
			@Nullable User owner,
			@NonNull List<DealStage> stages
	) {
		if (stages == null) {
			throw new NullPointerException("stages == null");
		}

		return new DealItem(deal, owner, stages, null);
	}

	/**
	 * Private, so only the factories decide which of stages and pipelines is set.
	 */
	private DealItem(
			@NonNull Deal deal,
			@Nullable User owner,
			@Nullable List<DealStage> stages,
			@Nullable List<Pipeline> pipelines
	) {
		this.deal = deal;
		this.owner = owner;
		this.stages = stages;
		this.pipelines = pipelines;
	}

	@Nullable
	public String getDealPipelineId() {
		return deal != null ? deal.getPipelineId() : null;
	}

	@Override
	public int getItemViewType() {
		return AdapterHelper.VIEW_TYPE_DEAL;
	}

	/**
	 * Two items match when the other deal has a non-null id equal to this deal's id; items without
	 * an id never compare equal, and hashCode returns 0 for them.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof DealItem) {
			Deal deal = ((DealItem) o).getDeal();
			if(deal.getId() != null && deal.getId().equals(this.deal.getId()))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return deal != null && deal.getId() != null ? deal.getId().hashCode() : 0;
	}

	@NonNull
	public Deal getDeal() {
		return deal;
	}

	@Nullable
	public Pipeline getDealPipeline() {
		return PipelineHelper.INSTANCE.pipeline(pipelines, getDealPipelineId());
	}

	@Nullable
	private List<DealStage> getDealStagesFromPipelines() {
		return PipelineHelper.INSTANCE.stages(pipelines, getDealPipelineId());
	}

	/**
	 * Explicit stages take priority; otherwise the stages are looked up through PipelineHelper
	 * from the pipelines, using the deal's pipeline id.
	 */
	@Nullable
	public List<DealStage> getDealStages() {
		return stages != null ? stages : getDealStagesFromPipelines();
	}

	@Nullable
	public User getOwner() {
		return owner;
	}

	@Nullable
	public List<Pipeline> getPipelines() {
		return pipelines;
	}

	@Nullable
	public List<DealStage> getStages() {
		return stages;
	}

	/**
	 * Finds the deal's pipeline the same way getDealPipeline does and passes it to the delivery
	 * check.
	 */
	public boolean isDeliveryPipeline() {
		return PipelineExtKt.isDeliveryPipeline(PipelineHelper.INSTANCE.pipeline(pipelines, getDealPipelineId()));
	}

	/**
	 * Also prints the derived pipeline and stage lookups, so each call runs those lookups again.
	 */
	@Override
	public String toString() {
		return "DealItem{" +
				"deal=" + deal +
				", owner=" + owner +
				", stages=" + stages +
				", pipelines=" + pipelines +
				", getDealPipelineId()=" + getDealPipelineId() +
				", getDealPipeline()=" + getDealPipeline() +
				", getDealStagesFromPipelines()=" + getDealStagesFromPipelines() +
				", getDealStages()=" + getDealStages() +
				'}';
	}
}
