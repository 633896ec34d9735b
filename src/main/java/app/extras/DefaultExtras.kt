/*
 * Starts with a copy of another BaseExtras' entries, BaseExtras.Default.instance by default.
 */
package app.extras

class DefaultExtras : BaseExtras {
    constructor() : this(BaseExtras.Default.instance)

    constructor(initialExtras: BaseExtras) : super() {
        extras.putAll(initialExtras.extras)
    }
}
