/*
 * Final class with no fields or methods, so an instance carries no data.
 */
package com.dradenor.android.deals.pipeline.event;

public final class RefreshPipelineEvent {
}
