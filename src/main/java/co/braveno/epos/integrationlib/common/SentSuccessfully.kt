/*
 * Singleton result value signalling that a request was sent successfully.
 */
package co.braveno.epos.integrationlib.common

public object SentSuccessfully : RequestSendingResult
