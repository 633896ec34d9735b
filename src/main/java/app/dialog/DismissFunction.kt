package app.dialog

import com.afollestad.materialdialogs.MaterialDialog
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Zero-argument reference bound to one dialog; the owner, name and signature describe
 * MaterialDialog.dismiss for reflection and equality.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
class DismissFunction(dialog: MaterialDialog) : FunctionReference(0, dialog), () -> Unit {
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(MaterialDialog::class.java)
    }

    override val name: String
        get() = "dismiss"

    override fun getSignature(): String {
        return "dismiss()V"
    }

    override fun invoke(): Unit {
        return (boundReceiver as MaterialDialog).dismiss()
    }
}
