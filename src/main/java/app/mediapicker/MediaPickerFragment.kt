/*
 * Shows a picker of media for one type, taken from the "mediaType" argument, in a grid or a list,
 * with a drop-down folder list that narrows the grid to one folder. onCreateView starts the view
 * model load for that type and hands each folderData emission to CastDispatchHandler. It also
 * registers CastManager's connectivity receiver on the activity, which onDestroyView unregisters.
 * Clicks on a folder row go through setUpFolderRecyclerView's listener, which swaps the list given
 * to the shared MediaGridAdapter. The cast button either offers to disconnect or opens the device
 * picker, depending on AppHelper.notificationShowing.
 */
package app.mediapicker

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.CastManager
import app.cast.NetworkComponents
import app.devices.FolderAdapter
import app.devices.MediaGridAdapter
import app.media.FolderItem
import app.media.MediaItem
import app.remote2.AppHelper
import app.ui.viewbindings.FragmentImageBinding
import com.fendalio.stick.tv.remote.control.R
import handlers.CastDispatchHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaPickerFragment : Fragment(), ActionMode.Callback {

    private val viewModel: MediaViewModel by activityViewModels()

    /**
     * Does the same as the close branch of the three toggle listeners in onCreateView. It needs
     * rotateDown, which is loaded in onCreateView.
     */
    private fun collapseFolderList(fragment: MediaPickerFragment) {
        fragment.binding.folderRecycler.visibility = View.GONE
        fragment.isFolderListOpen = false
        fragment.binding.thirdImage.startAnimation(fragment.rotateDown)
    }

    lateinit var binding: FragmentImageBinding

    /**
     * Holds the rows of the selected folder. It is changed in place, and a copy made by toList()
     * is what gets submitted, so a later clear() leaves the adapter's list untouched.
     */
    lateinit var mediaList: ArrayList<MediaItem>

    /**
     * The full, unfiltered list. It is shown for the "All" row and is the source each folder
     * filter reads.
     */
    lateinit var mediaListAll: List<MediaItem>

    /**
     * Positions from folder-row clicks index straight into this list. When it comes from
     * buildFolderList, index 0 is the "All" row.
     */
    @JvmField var folders: ArrayList<FolderItem> = arrayListOf()

    private lateinit var folderListAdapter: FolderAdapter

    /**
     * True while folderRecycler is visible. The toggles read it to choose between hiding the list
     * with rotateDown and showing it with rotateUp.
     */
    @JvmField
    var isFolderListOpen = false

    /**
     * Both are loaded in onCreateView. Using either before then throws, because they are lateinit.
     */
    lateinit var rotateUp: Animation
    lateinit var rotateDown: Animation



    /**
     * Read once on first access. It falls back to "image" when there are no arguments or the key
     * is absent, and it picks both the load call and the column count.
     */
    val mediaType: String by lazy {
        arguments?.getString("mediaType") ?: "image"
    }

    /**
     * Built on first access. Every branch creates a MediaGridAdapter whose callback is a
     * CastCallback for this fragment.
     */
    private val mediaAdapterLazy: MediaGridAdapter by lazy {
        when (mediaType) {
            "image" -> MediaGridAdapter(CastCallback(this))

            "audio" -> {
                MediaGridAdapter(CastCallback(this))
            }

            "video" -> {
                MediaGridAdapter(CastCallback(this))
            }

            else -> {
                MediaGridAdapter(CastCallback(this))
            }

        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setUpFolderRecyclerView() {
        val listener = object : FolderAdapter.FolderClickListener {
            override fun onFolderClick(position: Int) {

                // Position 0 ("All") submits the whole list. Any other position is taken as an
                // index into folders and shows only that folder's items.
                when (position) {
                    DEFAULT_FOLDER_INDEX -> {
                        // Show all media
                        binding.folderTitle.text = "All"
                        collapseFolderList(fragment = this@MediaPickerFragment)

                        getMediaAdapter().submitList(mediaListAll)
                        // Scroll to top
                        binding.mediaRecycler.postDelayed({
                            binding.mediaRecycler.scrollToPosition(0)
                        }, 100)
                        return
                    }

                    else -> {
                        // Show only media from the selected folder
                        val selectedFolder = folders[position].name
                        binding.folderTitle.text = selectedFolder
                        collapseFolderList(fragment = this@MediaPickerFragment)

                        // The list is cleared at once on the main thread. The filter then runs on
                        // the IO dispatcher, and the result is added and submitted back on Main.
                        mediaList.clear()

                        CoroutineScope(Dispatchers.IO).launch {
                            // Matches on folder name. For items in folders A, A and B, the row for
                            // B yields one item.
                            val list = mediaListAll.filter { it.folder == folders[position].name }
                            withContext(Dispatchers.Main) {
                                mediaList.addAll(list)
                                getMediaAdapter().submitList(mediaList.toList())
                                // Scroll to top
                                binding.mediaRecycler.postDelayed({
                                    binding.mediaRecycler.scrollToPosition(0)
                                }, 100)
                            }
                        }
                        return
                    }
                }
            }
        }

        // The adapter gets the contents of folders at call time, so folders must be filled before
        // this runs.
        folderListAdapter = FolderAdapter(listener)
        folderListAdapter.updateItems(folders)

        binding.folderRecycler.layoutManager =
            LinearLayoutManager(requireActivity())
        binding.folderRecycler.adapter = folderListAdapter
    }


    fun setUpMediaRecyclerView() {
        binding.mediaRecycler.apply {
            setHasFixedSize(true)
            // The layout manager is set only while the fragment is attached. "audio" gets a
            // one-column list; every other type gets a three-column grid.
            if (isAdded && activity != null) {
                layoutManager = if (mediaType == "audio") {
                    GridLayoutManager(requireActivity(), 1)
                } else {
                    GridLayoutManager(requireActivity(), 3)
                }
            }
        }
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The framework runs this after onCreateView, so binding is already set when the recycler
        // is configured.
        setUpMediaRecyclerView()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with no parent, so layout params from the container are not applied
        // to the root.
        val view = inflater.inflate(R.layout.fragment_image, null, false)

        binding = FragmentImageBinding.bind(view)

        // Load media for the selected type
        when (mediaType) {
            "video" -> viewModel.viewModelScope.launch {
                viewModel.loadVideos()
            }

            "image" -> viewModel.viewModelScope.launch {
                viewModel.loadImages()
            }

            "audio" -> viewModel.viewModelScope.launch {
                viewModel.loadAudio()
            }
        }

        rotateUp = AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_up)
        rotateDown = AnimationUtils.loadAnimation(requireActivity(), R.anim.rotate_down)

        // CastManager's singleton gets fresh network components and this activity each time the
        // view is created.
        val networkComponents = NetworkComponents(requireActivity())
        CastManager.getInstance().networkComponents = networkComponents

        val connectivityIntentFilter = IntentFilter().apply {
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
            addAction("android.net.wifi.WIFI_STATE_CHANGED")
        }
        // Listens for connectivity and Wi-Fi state changes. It is paired with the unregister call
        // in onDestroyView.
        requireActivity().registerReceiver(
            CastManager.getInstance().connectivityReceiver,
            connectivityIntentFilter
        )
        CastManager.getInstance().activity = requireActivity()

        setHasOptionsMenu(true)

        // Each folderData emission is passed to a new CastDispatchHandler built with this fragment
        // and 1.
        viewModel.folderData.observe(viewLifecycleOwner) { CastDispatchHandler(this, 1).invoke(it)
        }

        binding.mediaRecycler.adapter = mediaAdapterLazy

        // firstImage, folderTitle and thirdImage share the same open/close toggle, and
        // thirdImage's arrow rotates to match.
        binding.firstImage.setOnClickListener {
            if (isFolderListOpen) {
                binding.folderRecycler.visibility = View.GONE
                isFolderListOpen = false
                binding.thirdImage.startAnimation(rotateDown)
            } else {
                binding.folderRecycler.visibility = View.VISIBLE
                isFolderListOpen = true
                binding.thirdImage.startAnimation(rotateUp)
            }
        }
        binding.folderTitle.setOnClickListener {
            if (isFolderListOpen) {
                binding.folderRecycler.visibility = View.GONE
                isFolderListOpen = false
                binding.thirdImage.startAnimation(rotateDown)
            } else {
                binding.folderRecycler.visibility = View.VISIBLE
                isFolderListOpen = true
                binding.thirdImage.startAnimation(rotateUp)
            }
        }
        binding.thirdImage.setOnClickListener {
            if (isFolderListOpen) {
                binding.folderRecycler.visibility = View.GONE
                isFolderListOpen = false
                binding.thirdImage.startAnimation(rotateDown)
            } else {
                binding.folderRecycler.visibility = View.VISIBLE
                isFolderListOpen = true
                binding.thirdImage.startAnimation(rotateUp)
            }
        }

        binding.secondImage.setOnClickListener {
            // When connected, a confirmation dialog is shown; confirming only switches the icon to
            // the disconnected drawable here. Otherwise the device picker opens.
            if (AppHelper.notificationShowing) {
                AppHelper.showDialogBasePopUp(requireActivity(), "Do you want to Disconnect?",
                    object : AppHelper.Callback {
                        override fun onConfirm() {
                            binding.secondImage.setImageResource(R.drawable.ic_cast_disconnect)
                        }
                    })
            } else {
                openDevicePicker(requireActivity())
            }
        }
        return binding.root
    }


    override fun onDestroyActionMode(mode: ActionMode?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration made in onCreateView, so each view creation and destruction
        // pair registers and removes the receiver once.
        requireActivity().unregisterReceiver(CastManager.getInstance().connectivityReceiver)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onRequestPermissionsResult(
        code: Int, permission: Array<String>, res: IntArray
    ) {
        // Only request code 100 is handled, and only the first result is checked. A grant rebuilds
        // the recycler's layout manager.
        if (code == 100) {
            if (res.isNotEmpty() && res[0] == PackageManager.PERMISSION_GRANTED) {
                setUpMediaRecyclerView() // Reinitialize the media RecyclerView
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The cast icon is refreshed on every resume from AppHelper.notificationShowing.
        if (AppHelper.notificationShowing) {
            binding.secondImage.setImageResource(R.drawable.ic_cast_connected)
        } else {
            binding.secondImage.setImageResource(R.drawable.ic_cast_disconnect)
        }
    }


    companion object {
        /** The "All" row of the folder list. */
        const val DEFAULT_FOLDER_INDEX = 0

        @JvmStatic
        fun buildFolderList(videoList: List<MediaItem>): ArrayList<FolderItem> {
            val items = ArrayList<FolderItem>()
            val folderMap = LinkedHashMap<String, Int>()

            // Add "All" as first item
            items.add(FolderItem("All", videoList.size))

            // Count items in each folder
            for (video in videoList) {
                // LinkedHashMap keeps insertion order, so folders appear in the order their first
                // item occurs.
                folderMap[video.folder] = folderMap.getOrDefault(video.folder, 0) + 1
            }

            // Add unique folders
            for ((folderName, count) in folderMap) {
                items.add(FolderItem(folderName, count))
            }

            return items
        }

    }

    /**
     * Gives other code the same lazily built adapter that onCreateView attaches to mediaRecycler.
     */
    fun getMediaAdapter(): MediaGridAdapter = mediaAdapterLazy


}
