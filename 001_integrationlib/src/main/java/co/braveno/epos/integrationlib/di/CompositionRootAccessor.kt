package co.braveno.epos.integrationlib.di

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

val CompositionRootAccessor.compositionRoot: Deferred<CompositionRoot>
    get() = _compositionRoot
/**
 * One instance per process; only the first complete() takes effect, so later roots are ignored.
 */
private val _compositionRoot = CompletableDeferred<CompositionRootImpl>()

/**
 * Resumes every coroutine already awaiting the root.
 */
internal fun prepareRootAccessor(root: CompositionRootImpl) {
    _compositionRoot.complete(root)
}
