package databinding

typealias ActivityMediaPickerBinding = app.ui.binding2.MediaPickerBinding
