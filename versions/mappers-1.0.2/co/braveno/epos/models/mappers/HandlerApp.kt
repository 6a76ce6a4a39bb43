/*
 * Lists the apps a request can be sent to, each with a priority, a package name and the activity
 * that takes foreground requests.
 */
package co.braveno.epos.models.mappers

/**
 * Priorities are distinct, from 3 down to 0, and the three posapp entries differ only in their
 * package.
 */
enum class HandlerApp(val priority: Int, val packageName: String, val componentName: String) {
    PAY_APP_V2(3, "sk.co.braveno.posapp", "sk.co.braveno.posapp.activity.FragmentHostActivity"),
    PAY_APP_V2_UAT(
        2,
        "sk.co.braveno.posapp.uat",
        "sk.co.braveno.posapp.activity.FragmentHostActivity"
    ),
    PAY_APP_V2_DEBUG(
        1,
        "sk.co.braveno.posapp.debug",
        "sk.co.braveno.posapp.activity.FragmentHostActivity"
    ),
    INTERNAL_MOCKED_APP(0, "co.braveno.mockterminalapp", "co.braveno.mockterminalapp.MockAppActivity");
}
