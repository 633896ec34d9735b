package app.ui.viewbindings

/** EnterPinDialog's name for the code dialog's binding (CardView, send TextView, code EditText). */
typealias DialogEnterPinBinding = CardEditTextBinding
