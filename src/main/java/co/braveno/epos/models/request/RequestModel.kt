/*
 * Serializable sealed root for request models that extends BaseRequestModel; its implementers must
 * sit in this module and package.
 */
package co.braveno.epos.models.request

import kotlinx.serialization.Serializable

/**
 * Being sealed lets kotlinx.serialization encode subtypes polymorphically with no manual
 * registration.
 */
@Serializable
sealed interface RequestModel : BaseRequestModel
