/*
 * Answers pipeline and stage questions for deals from one snapshot of a stage list and a pipeline
 * list, and the constructor requires at least one of them to be non-empty. Lookups by pipeline id
 * only see pipelines whose isValid holds. Stage membership and the conversions to view items use
 * the full pipeline list whenever it is non-empty and otherwise fall back to the plain stage list.
 * validPipelines is filtered again on each access rather than cached.
 */
package com.dradenor.android.deals

import com.dradenor.android.customui.view.model.DealItem
import com.dradenor.android.deals.view.model.PrimaryInfo
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.Deal
import com.dradenor.models.Pipeline
import com.dradenor.models.User
import com.dradenor.models.helpers.CollectionExt
import com.dradenor.models.internal.DealStage
import java.io.Serializable

data class DealStageModel(private val stages: List<DealStage>?, private val pipelines: List<Pipeline>?) : Serializable {
    init {
        // Rejects the model only when both lists are null or empty, so one non-empty list is
        // enough.
        if (!CollectionExt.notNullOrEmpty(stages) && !CollectionExt.notNullOrEmpty(pipelines)) {
            throw IllegalArgumentException("Both stages and pipelines cannot be null or empty!")
        }
    }

    val pipelinesOrEmpty: List<Pipeline> get() = pipelines ?: emptyList()

    /**
     * A null or unknown id, or an invalid pipeline, makes pipelineFor return null, so both checks
     * answer false.
     */
    fun isSales(pipelineId: String?) = pipelineFor(pipelineId)?.type == Pipeline.Type.SALES
    fun isDelivery(pipelineId: String?) = pipelineFor(pipelineId)?.type == Pipeline.Type.DELIVERY

    fun isValid() = true

    fun pipelineFor(deal: Deal?): Pipeline? = pipelineFor(deal?.pipelineId)
    /**
     * Takes the first match among valid pipelines, so an invalid pipeline is never returned even
     * when its id matches.
     */
    fun pipelineFor(pipelineId: String?): Pipeline? = validPipelines?.firstOrNull { it.id == pipelineId }

    fun stageFor(deal: Deal?): DealStage? {
        // Only a pending deal is placed by its numeric stage, while won and lost map to fixed
        // stages and any other non-blank status yields null. For example, a pending deal with
        // stage 60 gets the first entry of its stage list whose percentage is 60, or null if none
        // has it.
        deal ?: throw IllegalArgumentException("Non-null deal required!")
        if (!StringExt.notNullOrBlank(deal.status)) throw IllegalArgumentException("Non-null valid deal status required!")

        if (deal.status == "won") return DealStage.won()
        if (deal.status == "lost") return DealStage.lost()
        if (deal.status != "pending") return null

        return stageListFor(deal).firstOrNull { it.percentage == deal.stage }
    }

    fun stageListFor(deal: Deal?): List<DealStage> = stageListFor(deal?.pipelineId)
    fun stageListFor(pipelineId: String?): List<DealStage> {
        // A null or blank id, or an empty pipeline list, skips the lookup. The local stages here
        // shadows the property, which the fallback below reads.
        if (pipelineId != null && CollectionExt.notNullOrEmpty(pipelines) && !pipelineId.isBlank()) {
            val stages = pipelineFor(pipelineId)?.stages
            if (stages != null) return stages
        }

        // Without own stages, fall back to those of the default pipeline.
        return stages
                ?: (validPipelines?.firstOrNull { it.isDefault }?.stages ?: emptyList())
    }

    private val validPipelines: List<Pipeline>?
        get() = pipelines?.filter { pipeline -> pipeline.isValid }

    operator fun contains(stage: DealStage?): Boolean {
        // A non-empty pipeline list decides alone, so the plain stage list is consulted only when
        // there are no pipelines.
        stage ?: return false
        pipelines.takeUnlessNullOrEmpty()?.let { nonEmptyPipelines -> return pipelinesContain(nonEmptyPipelines, stage) }
        stages.takeUnlessNullOrEmpty()?.let { nonEmptyStages -> return stagesContain(nonEmptyStages, stage) }

        return false
    }

    fun missing(stage: DealStage?) = !contains(stage)

    fun toViewItem(deal: Deal?, owner: User?): DealItem {
        deal ?: throw IllegalArgumentException("Non-null deal required!")
        owner ?: throw IllegalArgumentException("Non-null owner required!")

        // Uses the same precedence as contains, pipelines first and then plain stages, and the
        // constructor check guarantees that one of them is non-empty.
        pipelines.takeUnlessNullOrEmpty()?.let { nonEmptyPipelines -> return pipelinesToViewItem(nonEmptyPipelines, deal, owner) }
        stages.takeUnlessNullOrEmpty()?.let { nonEmptyStages -> return stagesToViewItem(nonEmptyStages, deal, owner) }

        throw IllegalStateException("Could not convert to view item!")
    }

    fun toPrimaryInfoItem(deal: Deal?, owner: User?, previousScreen: String?): PrimaryInfo {
        deal ?: throw IllegalArgumentException("Non-null deal required!")
        owner ?: throw IllegalArgumentException("Non-null owner required!")
        previousScreen ?: throw IllegalArgumentException("Non-null previous_screen required!")

        pipelines.takeUnlessNullOrEmpty()?.let { nonEmptyPipelines ->
            return pipelinesToPrimaryInfoItem(nonEmptyPipelines, deal, owner, previousScreen)
        }
        stages.takeUnlessNullOrEmpty()?.let { nonEmptyStages ->
            return stagesToPrimaryInfoItem(nonEmptyStages, deal, owner, previousScreen)
        }

        throw IllegalStateException("Could not convert to view item!")
    }

    private fun pipelinesToViewItem(pipelines: List<Pipeline>, deal: Deal, owner: User): DealItem =
            DealItem.fromPipelines(deal, owner, pipelines)

    private fun stagesToViewItem(stages: List<DealStage>, deal: Deal, owner: User): DealItem =
            DealItem.fromStages(deal, owner, stages)

    private fun pipelinesToPrimaryInfoItem(pipelines: List<Pipeline>, deal: Deal, owner: User,
                                           previousScreen: String): PrimaryInfo =
            PrimaryInfo.fromPipelines(deal, owner, pipelines, previousScreen)

    private fun stagesToPrimaryInfoItem(stages: List<DealStage>, deal: Deal, owner: User,
                                        previousScreen: String): PrimaryInfo =
            PrimaryInfo.fromStages(deal, owner, stages, previousScreen)

    private fun stagesContain(stages: List<DealStage>?, stage: DealStage): Boolean {
        if (!isValid(stage)) {
            return false
        }

        // Membership relies on DealStage equality, so a stage only matches an entry that is equal
        // by that definition.
        return stages?.any { it == stage } ?: false
    }

    private fun pipelinesContain(pipelines: List<Pipeline>, stage: DealStage): Boolean {
        val stages = arrayListOf<DealStage>()

        // Merges the stages of every pipeline, including invalid ones, because this path does not
        // go through validPipelines.
        pipelines.forEach { pipeline -> stages.addAll(pipeline.stages) }

        return stagesContain(stages, stage)
    }

    // A stage counts as valid once it has a label or a percentage.
    private fun isValid(stage: DealStage?): Boolean {
        if (stage == null) {
            return false
        }
        return stage.label != null || stage.percentage != null
    }

    /**
     * Turns an empty list into null, so the ?.let branches above skip it just as they skip null.
     */
    private fun <T> List<T>?.takeUnlessNullOrEmpty(): List<T>? = if (CollectionExt.notNullOrEmpty(this)) this else null
}
