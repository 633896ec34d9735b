package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. The chosen language reaches every activity through
 * Application.onActivityCreated, so nothing more is needed here.
 */
open class BaseActivity : AppCompatActivity()
