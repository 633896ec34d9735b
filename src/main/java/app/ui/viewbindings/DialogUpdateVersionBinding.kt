package app.ui.viewbindings

/** UpdateVersionDialog's name for its binding (CardView root, the update TextView as updateText). */
typealias DialogUpdateVersionBinding = CardTextBinding
