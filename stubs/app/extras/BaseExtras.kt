// Stand-in for the lifecycle library's creation extras as the app's shrunk copy names them (DefaultExtras builds on
// it): the extras by key, none by default.
package app.extras

abstract class BaseExtras {
    val extras: MutableMap<Any, Any?> = LinkedHashMap()

    object Default {
        val instance: BaseExtras = object : BaseExtras() {}
    }
}
