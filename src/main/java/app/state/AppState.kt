package app.state

class AppState {

    val extras = ExtrasMap()

    var enabled: Boolean = true
}
