/*
 * Keeps one composition root in a top-level variable and exposes it to any type that implements
 * the marker interface.
 */
package co.braveno.epos.request.handlerlib.di

import co.braveno.epos.request.handlerlib.EposRequestHandler

interface CompositionRootAccessor

/**
 * Throws IllegalStateException until prepareRootAccessor has stored a root, and a later call
 * replaces the stored root.
 */
internal val CompositionRootAccessor.compositionRoot: CompositionRoot
    get() = _compositionRoot ?: error(
        "You need to call ${EposRequestHandler::class.simpleName}.init on Application's onCreate method!"
    )

private var _compositionRoot: CompositionRootImpl? = null

internal fun prepareRootAccessor(root: CompositionRootImpl) {
    _compositionRoot = root
}
