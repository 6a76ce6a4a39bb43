package co.braveno.epos.integrationlib.di

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Implemented by the parts that look up the [CompositionRoot] prepared by init.
 */
interface CompositionRootAccessor

val CompositionRootAccessor.compositionRoot: Deferred<CompositionRoot>
    get() = _compositionRoot
/**
 * Completed by the first init; a later init replaces it with its own root.
 */
private var _compositionRoot = CompletableDeferred<CompositionRootImpl>()

/**
 * Resumes every coroutine already awaiting the root.
 */
internal fun prepareRootAccessor(root: CompositionRootImpl) {
    if (!_compositionRoot.complete(root)) _compositionRoot = CompletableDeferred(root)
}
