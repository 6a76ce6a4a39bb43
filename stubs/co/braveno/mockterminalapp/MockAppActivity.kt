// Stand-in for the pay app's foreground activity (see MockTerminalApp): it hands the intent it was
// started with to the handler library, which answers through MockRequestHandlers.
package co.braveno.mockterminalapp

import android.app.Activity
import android.os.Bundle
import co.braveno.epos.request.handlerlib.EposRequestHandler

class MockAppActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EposRequestHandler.processForegroundIntent(::finish, intent) { MockRequestHandlers(application) }
    }
}
