/*
 * Describes the outcome of a contact or company save and classifies it as one Result value. The
 * classification uses the losingAccess flag, then whether the contact or its company is valid,
 * then the mode. wasScc and wasMcc come from the company's contact count. Result and Mode convert
 * to and from fixed strings through their toString and create functions.
 */
package com.dradenor.android.api.contacts

import com.dradenor.android.api.BaseResult
import com.dradenor.models.Contact

data class SaveContactResult @JvmOverloads constructor(
    val contact: Contact?,
    val losingAccess: Boolean = LOSING_ACCESS_DEFAULT,
    val mode: Mode? = MODE_DEFAULT,
) : BaseResult() {

    private val companySize get() = contact?.companySize

    private val contactsCount get() = contact?.company?.contactsCount

    /**
     * companySize is preferred over company.contactsCount, with 0 as the fallback. For example, a
     * null companySize with contactsCount 3 gives 3.
     */
    private val contactsInCompany get() = companySize ?: contactsCount ?: 0

    val result: Result
        get() = when {
            losingAccess -> Result.LOSING_ACCESS
            contact?.isValid == true -> Result.CONTACT_SAVED
            contact?.company?.isValid == true -> Result.COMPANY_SAVED
            mode == Mode.CONTACT -> Result.CONTACT_ERROR
            mode == Mode.COMPANY -> Result.COMPANY_ERROR
            else -> error("Invalid contact save event result!")
        }

    /**
     * A count of 0, which includes a null contact, makes both wasScc and wasMcc false.
     */
    val wasScc: Boolean get() = contactsInCompany == 1

    val wasMcc: Boolean get() = contactsInCompany > 1

    /**
     * This reads result, so it throws in the same cases where result throws.
     */
    override fun toString(): String {
        return "SaveContactResult(result=" + result + ", mode=" + mode + ", losingAccess=" + losingAccess +
            ", wasScc=" + wasScc + ", wasMcc=" + wasMcc + ", contact=" + contact + ")"
    }

    enum class Result(private val result: String) {
        CONTACT_SAVED("contact_saved"),
        COMPANY_SAVED("company_saved"),
        CONTACT_ERROR("contact_error"),
        COMPANY_ERROR("company_error"),
        LOSING_ACCESS("losing_access");

        override fun toString() = result

        companion object Factory {
            /**
             * Reverses toString. A null or unknown string throws IllegalStateException instead of
             * returning null.
             */
            fun create(result: String?) = when (result) {
                "contact_saved" -> CONTACT_SAVED
                "company_saved" -> COMPANY_SAVED
                "contact_error" -> CONTACT_ERROR
                "company_error" -> COMPANY_ERROR
                "losing_access" -> LOSING_ACCESS
                else -> error("Invalid contact save event result!")
            }
        }
    }


    enum class Mode(private val mode: String) {
        CONTACT("contact_mode"),
        COMPANY("company_mode");

        override fun toString() = mode

        companion object Factory {
            /**
             * Like Result.create, this throws for a null or unknown mode string.
             */
            fun create(mode: String?) = when (mode) {
                "contact_mode" -> CONTACT
                "company_mode" -> COMPANY
                else -> error("Invalid contact save event mode!")
            }
        }
    }

    companion object {
        private val MODE_DEFAULT = Mode.CONTACT

        private const val RESULT_CONTACT_SAVED = "contact_saved"
        private const val RESULT_COMPANY_SAVED = "company_saved"
        private const val RESULT_CONTACT_ERROR = "contact_error"
        private const val RESULT_COMPANY_ERROR = "company_error"
        private const val RESULT_LOSING_ACCESS = "losing_access"

        private const val MODE_CONTACT = "contact_mode"
        private const val MODE_COMPANY = "company_mode"

        private const val LOSING_ACCESS_DEFAULT = false
    }
}
