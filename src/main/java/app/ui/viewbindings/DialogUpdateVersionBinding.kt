package app.ui.viewbindings

/** UpdateVersionDialog's name for its binding (CardView root, the update TextView as titleText). */
typealias DialogUpdateVersionBinding = CardTextBinding
