/*
 * Carries the listing id back with the loaded email and attachment, either left null when the
 * command skips them.
 */
package com.dradenor.android.api.contacts.email

import com.dradenor.android.api.BaseResult
import com.dradenor.models.Attachment
import com.dradenor.models.EmailMessage

class GetEmailMessageResult(val listingId: Int, val email: EmailMessage? = null,
                            val attachment: Attachment? = null) : BaseResult()
