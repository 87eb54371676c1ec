package com.dradenor.android.contacts

/**
 * Carries the clicked contact's id and, when present, its company id.
 */
data class ContactClickEvent(val contactId: String, val companyId: String?)
