/*
 * Result holding an encoded image string, possibly null, as a BaseResult.
 */
package com.dradenor.android.device.photo

import com.dradenor.android.utilities.BaseResult

data class EncodedImageResult(val encodedImageString: String?) : BaseResult()
