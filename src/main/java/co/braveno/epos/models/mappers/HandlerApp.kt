/*
 * Lists the apps that can handle requests, each with a distinct priority from 0 to 8, a package
 * name and an activity class name. The activity name feeds the foreground component, and the
 * package name feeds both the foreground and the background components.
 */
package co.braveno.epos.models.mappers

/**
 * Entries are declared from highest to lowest priority.
 */
enum class HandlerApp(val priority: Int, val packageName: String, val componentName: String) {
    TAP_WRAPPER_APP_DEBUG(8, "com.teya.tap.lightapp.dev",
        "com.teya.tap.lightapp.TapLightActivity"),
    TAP_WRAPPER_APP(7, "com.teya.tap.lightapp",
        "com.teya.tap.lightapp.TapLightActivity"),
    INTERNAL_TBA_TAP_APP(6, "com.teya.ac.dev", "com.teya.ac.MainActivity"),
    TBA_TAP_APP(5, "com.teya.ac", "com.teya.ac.MainActivity"),
    PAY_APP_V3(4, "com.teya.terminal", "com.teya.terminal.MainActivity"),
    PAY_APP_V3_UAT(3, "com.teya.terminal.uat", "com.teya.terminal.MainActivity"),
    PAY_APP_V3_OPTIMIZED(2, "com.teya.terminal.optimized", "com.teya.terminal.MainActivity"),
    PAY_APP_V3_DEBUG(1, "com.teya.terminal.debug", "com.teya.terminal.MainActivity"),
    INTERNAL_MOCKED_APP(0, "co.braveno.mockterminalapp", "co.braveno.mockterminalapp.MockAppActivity"),
}
