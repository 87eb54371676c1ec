/*
 * Wraps a raw HTML response body as one string.
 */
package com.dradenor.api.core.io

data class HtmlContent(val content: String)
