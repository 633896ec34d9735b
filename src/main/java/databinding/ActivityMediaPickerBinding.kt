package databinding

typealias ActivityMediaPickerBinding = app.ui.viewbindings.MediaPickerBinding
