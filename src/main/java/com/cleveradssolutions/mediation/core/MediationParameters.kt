/*
 * Keyed parameter store for a mediation unit, with raw get and set, typed reads that take a
 * fallback, and flags describing the unit.
 */
package com.cleveradssolutions.mediation.core

internal interface MediationParameters {

    fun setParameter(key: String, value: Any?)

    fun getParameter(key: String): Any?

    fun getParameterKeys(): Set<String>

    fun getStrParameter(key: String): String?

    fun getIntParameter(key: String, fallback: Int): Int

    fun getLongParameter(key: String, fallback: Long): Long

    fun isCoreUnit(): Boolean

    fun getUnitLabel(): String
}
