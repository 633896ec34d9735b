/*
 * Hosts the mirroring start button and a child container whose fragment follows a repository state
 * flow. In onViewCreated, each mirror status rewires the button's listener, styling and enabled
 * state, and the button animates when mirroring turns on or off. onStart launches a collector that
 * replaces the child fragment on each active-module state, and onStop cancels it so that
 * onCompletion removes the child. A nested Retrofit API posts form fields whose reply is handled
 * by MirrorStatusCallback. Permission results reopen a settings dialog while a checked permission
 * is still denied.
 */
package app.meldera

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.devicepicker.ActionClickListener
import formatting.LogFormatter
import app.meldera.StatusRepositoryProvider
import app.bindingdialog.EnterPinDialog
import handlers.ClickActionListener
import app.meldera.StreamRepositoryProvider
import app.remote.RemoteKeyListener
import app.ui.viewbindings.CardEditTextBinding
import app.ui.viewbindings.FragmentWebMirroringBinding
import com.fendalio.stick.tv.remote.control.R
import com.fendalio.stick.tv.remote.control.activities.mirroring.MirroringActivity
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class WebMirroringFragment : Fragment() {
    /**
     * This flag is reset in onViewCreated, after a successful result for request 111, and by
     * MirrorStatusCallback on an HTTP error.
     */
    @JvmField var isRequesting = false
    val binding by lazy { FragmentWebMirroringBinding.inflate(layoutInflater) }
    /**
     * The lazy is unsynchronized (NONE), so it must be read from a single thread, which here is
     * the main thread in lifecycle callbacks.
     */
    @JvmField val streamRepository = inject<StreamRepositoryProvider>(mode = LazyThreadSafetyMode.NONE)
    /** The same repository, as the controller that starts mirroring a source. */
    @JvmField val controller: Lazy<control.MirroringController> = streamRepository
    private val statusRepository by inject<StatusRepositoryProvider>(mode = LazyThreadSafetyMode.NONE)
    /**
     * This is lazy because requireActivity throws before the fragment is attached, and its first
     * use is in showStartDialog.
     */
    internal val loadingDialog by lazy { EnterPinDialog(requireActivity()) }
    /**
     * These three holders are reused by every button animation, which scales up from half size
     * while fading in from fully transparent.
     */
    private val scaleXValues = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5F, 1F)
    private val scaleYValues = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5F, 1F)
    private val alphaValues = PropertyValuesHolder.ofFloat(View.ALPHA, 0F, 1F)
    /**
     * This starts false, so an initial status that is not mirroring does not animate, while an
     * initial mirroring status does.
     */
    private var lastActiveState: Boolean = false
    /**
     * The job is kept so that onStop can cancel the collector started by the matching onStart.
     */
    private var collectJob: Job? = null
    private val RECORD_AUDIO_REQUEST_CODE = 123

    private fun showPermissionDialog() {
        // When the fragment is detached, activity is null and no dialog is shown.
        activity?.let {
            AlertDialog.Builder(it, R.style.AlertDialog).create().apply {
                setTitle("Grant Permission")
                setMessage("Please grant all permissions to access additional functionality.")
                setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    "Go to setting",
                    SettingsDialogListener(
                        this, it,
                        this@WebMirroringFragment
                    )
                )
                show()
            }
        }
    }

    /**
     * The text field is cleared before showing, so earlier input is not shown again, and the click
     * listener is reassigned on every call.
     */
    fun showStartDialog() {
        (loadingDialog.getBinding() as CardEditTextBinding).editText.setText("")
        loadingDialog.show()
        (loadingDialog.getBinding() as CardEditTextBinding).textView.setOnClickListener(
            com.applovin.impl.mediation.debugger.ui.testmode.d_2(this@WebMirroringFragment, 6)
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 111 with RESULT_OK reopens the start dialog, and any other result is
        // ignored.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            showStartDialog()
            isRequesting = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.rootLayout
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activity?.let {
            // The current permission state is checked instead of grantResults, so a permission
            // granted by other means does not bring up the dialog.
            if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showPermissionDialog()
                }
            }
            // Request 100 is handled the same way as the audio request, but it checks the
            // notification permission.
            if (requestCode == 100) {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showPermissionDialog()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        xlog.XLog.debug(LogFormatter.format(this, "onStart", "Invoked"))
        // Each onStart creates a new collector and onStop cancels it, so the child container
        // tracks the flow only while the fragment is started.
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            streamRepository.value.activeModuleStateFlow
                .onEach { state ->
                    xlog.XLog.debug(LogFormatter.format(this@WebMirroringFragment, "activeModuleStateFlow.onEach", state?.id?.value.toString()))
                    // Hapus clip board frame
                    val moduleFragment =
                        childFragmentManager.findFragmentById(R.id.fcv_fragment_stream_mode)
                    xlog.XLog.debug(LogFormatter.format(this@WebMirroringFragment, "activeModuleStateFlow.onEach", "Fragment remove: ${moduleFragment?.tag}"))
                    moduleFragment?.let {
                        // The current child is removed first, so the container holds at most the
                        // fragment for the latest state, and a null state leaves it empty.
                        childFragmentManager.beginTransaction().remove(it).commit()
                    }
                    state?.let {
                        xlog.XLog.debug(LogFormatter.format(this@WebMirroringFragment, "activeModuleStateFlow.onEach", "Fragment add: ${state.id.value}"))
                        childFragmentManager.beginTransaction().apply {
                            // The state's id value serves as the fragment tag, which later shows
                            // up in the removal log.
                            add(
                                R.id.fcv_fragment_stream_mode,
                                state.fragmentClass,
                                null,
                                state.id.value
                            )
                        }.commit()
                    }
                }
                .onCompletion {
                    // Hapus clip board frame
                    val moduleFragment =
                        childFragmentManager.findFragmentById(R.id.fcv_fragment_stream_mode)
                    xlog.XLog.debug(LogFormatter.format(this@WebMirroringFragment, "activeModuleStateFlow.onCompletion", "Fragment remove: ${moduleFragment?.tag}"))
                    // Runs after onStop, when the state may be saved already.
                    moduleFragment?.let {
                        childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
                .collect()
        }
    }

    override fun onStop() {
        xlog.XLog.debug(LogFormatter.format(this, "onStop", "Invoked"))
        // Cancelling completes the flow, which runs onCompletion and removes the child, and
        // clearing the reference stops a finished job from being reused.
        collectJob?.cancel()
        collectJob = null
        super.onStop()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both image listeners are set only while the fragment is attached to an activity.
        activity?.let {
            binding.firstImage.setOnClickListener(
                ActionClickListener(it, this, 1)
            )
            binding.secondImage.setOnClickListener(ClickActionListener(this, 3))
        }
        isRequesting = false
        // The collection is bound to the view lifecycle scope, so it stops when the view is
        // destroyed, and the button is rebound on every emission.
        activity?.let { fragmentActivity ->
            statusRepository.mirrorStatus.onEach {
                // render
                binding.startWebButton.let { view ->
                    if (MirroringActivity.wifiEnabled) {
                        // isEnabled(true) digunakan ketika tidak diproses
                        // isEnable(false) digunakan ketika diproses
                        view.isEnabled = !it.isProcessing
                        // A mirroring status gives the stop styling and a RemoteKeyListener, and
                        // otherwise the button gets the start styling and a MirrorClickListener.
                        if (it.isMirroring) {
                            updateMirrorButton(this@WebMirroringFragment, true)
                            view.setOnClickListener(
                                RemoteKeyListener(
                                    3,
                                    this@WebMirroringFragment, view
                                )
                            )
                        } else {
                            updateMirrorButton(this@WebMirroringFragment, false)
                            view.setOnClickListener(
                                MirrorClickListener(
                                    fragmentActivity,
                                    this@WebMirroringFragment,
                                    view
                                )
                            )
                        }
                    } else {
                        // When wifi is off, the button's enabled state and styling are left as
                        // they are, and only the listener is replaced.
                        view.setOnClickListener(com.applovin.mediation.nativeAds.a_2(fragmentActivity, 6))
                    }
                }
                val isMirroring = it.isMirroring
                // The animation runs only on a change, so false, then true, then true animates
                // once.
                if (isMirroring != lastActiveState) {
                    lastActiveState = isMirroring
                    ObjectAnimator.ofPropertyValuesHolder(
                        binding.startWebButton,
                        scaleXValues,
                        scaleYValues,
                        alphaValues
                    ).apply {
                        interpolator = OvershootInterpolator()
                        // The duration is in milliseconds, and the overshoot makes the scale pass
                        // 1 briefly before settling.
                        duration = 750
                    }.start()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Because every parameter has a default, Kotlin emits a no-argument constructor, so Gson
     * leaves status at 0 and message at null when those keys are missing.
     */
    data class CastMirrorReply(
        val status: Int = 0,
        val message: String? = null
    )

    /**
     * The POST uses a path relative to the base URL and sends code and web as form-encoded fields,
     * and the returned Call can be enqueued with MirrorStatusCallback.
     */
    interface CastMirrorApi {
        @FormUrlEncoded
        @POST("api/castmirror")
        fun castMirror(
            @Field("code") code: String,
            @Field("web") web: String
        ): Call<CastMirrorReply>
    }

    companion object {
        /** Read by the copy and share listeners and the binding lambda; 0 is the only value. */
        const val ZERO_VALUE = 0
        const val state = 0

        /**
         * This sets the text, text colour and background together, so the button never mixes the
         * active and inactive styling.
         */
        private fun updateMirrorButton(
            webMirroringFragment: WebMirroringFragment,
            isActive: Boolean
        ) {
            if (isActive) {
                webMirroringFragment.binding.startWebButton.text =
                    webMirroringFragment.getString(R.string.stop_mirroring)
                webMirroringFragment.binding.startWebButton.setTextColor(Color.parseColor("#DE3730"))
                webMirroringFragment.binding.startWebButton.setBackgroundResource(R.drawable.border_btn_start_red)
            } else {
                webMirroringFragment.binding.startWebButton.text =
                    webMirroringFragment.getString(R.string.start_mirroring)
                webMirroringFragment.binding.startWebButton.setTextColor(Color.parseColor("#ffffff"))
                webMirroringFragment.binding.startWebButton.setBackgroundResource(R.drawable.bg_btn_fire_tv)
            }
        }
    }

    /**
     * The object initializer runs once, on first access to api, and JVM class initialization keeps
     * that single run safe across threads.
     */
    object CastMirrorApiHolder {
        val api: CastMirrorApi

        init {
            val gson: Gson = Gson()
            // The base URL comes from the castmirror.url system property or the default, and
            // Retrofit's baseUrl rejects a URL whose path does not end in a slash.
            val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("castmirror.url", "https://castapi.example/")!!)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
            api = retrofit.create(CastMirrorApi::class.java)
        }
    }

}
