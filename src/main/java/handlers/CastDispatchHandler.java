/*
 * A single Kotlin Function1 that acts as three callbacks, with the constructor's type value
 * choosing which one invoke runs on each call. Type 0 takes a tapped position from the cast
 * controls screen and casts that item. Type 1 takes a MediaState scan result and refreshes the
 * picker's adapter, lists and folders. Any other type treats the argument as a Boolean and asks
 * the view model to rescan. The target passed with the type is cast to the matching class inside
 * each branch, so the two must be paired correctly when the handler is built.
 */
package handlers;

import android.util.Log;

import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.fendalio.stick.tv.remote.control.activities.cast_control.control.CastControlsActivity;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import app.cast.CastManager;

import app.ui.viewbindings.FragmentImageBinding;

import app.mediapicker.MediaPickerFragment;
import mediapicker.MediaPickerViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.remote2.AppHelper;

import mediaresult.MediaState;

import app.devices.VideoAdapter;

import app.model.MediaItem;

public final class CastDispatchHandler implements Function1<Object, Unit> {
    /**
     * Selects the branch in invoke: 0 handles a media index, 1 handles a MediaState, and every
     * other value takes the rescan branch.
     */
    public final int type;
    /**
     * Receiver for the chosen branch; invoke casts it to CastControlsActivity, MediaPickerFragment
     * or MediaPickerViewModel, so a target that does not match type fails there with a
     * ClassCastException.
     */
    public final Object target;

    public CastDispatchHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object value) {
        int type = this.type;
        Object target = this.target;
        // Each branch ends by returning Unit.INSTANCE, so no case falls through into the next.
        switch (type) {
            case 0:
                // value must be an Integer position into the static
                // CastControlsActivity.mediaList; a null or non-Integer argument fails here.
                int intValue = ((Integer) value).intValue();
                ArrayList<MediaItem> mediaList = CastControlsActivity.mediaList;
                CastControlsActivity castControlsActivity = (CastControlsActivity) target;
                Intrinsics.checkNotNullParameter(castControlsActivity, "this$0");
                // When AppHelper.notificationShowing is false, only the connect dialog appears,
                // and the current index, adapter selection and cast state stay as they were.
                if (!AppHelper.notificationShowing) {
                    AppHelper.showConnectDialog(true, castControlsActivity);
                } else {
                    // The static currentIndex is written first because the cast call and the
                    // thumbnail load both read mediaList through it; tapping position 3 sets
                    // currentIndex and selectedPosition to 3, then casts and shows
                    // mediaList.get(3).
                    CastControlsActivity.currentIndex = intValue;
                    VideoAdapter videoAdapter = castControlsActivity.adapter;
                    Intrinsics.checkNotNull(videoAdapter);
                    videoAdapter.selectedPosition = intValue;
                    // Rebinds all rows, so both the previously selected row and the new
                    // selectedPosition are redrawn.
                    videoAdapter.notifyDataSetChanged();
                    CastManager.getInstance().castMedia(castControlsActivity, CastControlsActivity.mediaList.get(CastControlsActivity.currentIndex), CastControlsActivity.mediaList, castControlsActivity.mediaType, true);
                    Glide.with(castControlsActivity).load(CastControlsActivity.mediaList.get(CastControlsActivity.currentIndex).path).into(castControlsActivity.getBinding().thumbnail);
                }
                return Unit.INSTANCE;
            case 1:
                // value is the scan result; a null value stops at checkNotNull, and a state other
                // than Images, Videos or Failure leaves the fragment unchanged.
                MediaState mediaState = (MediaState) value;
                int folderIndex = MediaPickerFragment.DEFAULT_FOLDER_INDEX;
                MediaPickerFragment mediaPickerFragment = (MediaPickerFragment) target;
                Intrinsics.checkNotNullParameter(mediaPickerFragment, "this$0");
                Intrinsics.checkNotNull(mediaState);
                if (mediaState instanceof MediaState.Images) {
                    ListAdapter<MediaItem, ?> mediaAdapter = mediaPickerFragment.getMediaAdapter();
                    List<MediaItem> images = ((MediaState.Images) mediaState).items;
                    // The adapter receives the scanned list, and mediaListAll holds that same
                    // list. mediaList gets its own ArrayList copy, so later changes to mediaList
                    // leave mediaListAll untouched.
                    mediaAdapter.submitList(images);
                    mediaPickerFragment.mediaListAll = images;
                    mediaPickerFragment.mediaList = new ArrayList<>(images);
                    StringBuilder sb = new StringBuilder("");
                    List<MediaItem> allMedia = mediaPickerFragment.mediaListAll;
                    if (allMedia == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mediaListAll");
                        throw null;
                    }
                    Log.d("CheckSizee===2", sb.append(allMedia.size()).toString());
                    // Folders are rebuilt from the new list, and only then is
                    // setUpFolderRecyclerView called.
                    mediaPickerFragment.folders = MediaPickerFragment.buildFolderList(images);
                    mediaPickerFragment.setUpFolderRecyclerView();
                    // An empty scan still replaces the lists and folders with empty ones, then
                    // tells the user through a long Snackbar.
                    if (images.isEmpty()) {
                        FragmentImageBinding fragmentImageBinding = mediaPickerFragment.binding;
                        if (fragmentImageBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Snackbar.make(fragmentImageBinding.rootLayout, com.fendalio.stick.tv.remote.control.R.string.no_images_on_device, Snackbar.LENGTH_LONG).show();
                    }
                } else if (mediaState instanceof MediaState.Videos) {
                    // Same sequence as for images, without the size log, and with the no-video
                    // message when the list is empty.
                    ListAdapter<MediaItem, ?> mediaAdapter2 = mediaPickerFragment.getMediaAdapter();
                    List<MediaItem> videos = ((MediaState.Videos) mediaState).items;
                    mediaAdapter2.submitList(videos);
                    mediaPickerFragment.mediaListAll = videos;
                    mediaPickerFragment.mediaList = new ArrayList<>(videos);
                    mediaPickerFragment.folders = MediaPickerFragment.buildFolderList(videos);
                    mediaPickerFragment.setUpFolderRecyclerView();
                    if (videos.isEmpty()) {
                        FragmentImageBinding fragmentImageBinding2 = mediaPickerFragment.binding;
                        if (fragmentImageBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Snackbar.make(fragmentImageBinding2.rootLayout, com.fendalio.stick.tv.remote.control.R.string.no_video_on_device, Snackbar.LENGTH_LONG).show();
                    }
                } else if (mediaState instanceof MediaState.Failure) {
                    // A failure result is told to the user; the grid and folders stay as they were.
                    Snackbar.make(mediaPickerFragment.binding.rootLayout, com.fendalio.stick.tv.remote.control.R.string.no_media_read, Snackbar.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) value).booleanValue();
                MediaPickerViewModel mediaPickerViewModel = (MediaPickerViewModel) target;
                // Calling getClass on a null target throws NullPointerException before rescan is
                // reached.
                mediaPickerViewModel.getClass();
                mediaPickerViewModel.rescan();
                return Unit.INSTANCE;
        }
    }
}
