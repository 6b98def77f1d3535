/*
 * Shows the stored on-demand videos and asks the backend for fresh ones through an AwsCallManager,
 * with this fragment as the callback. Both success and failure rebuild the rows from the store, so
 * whatever the store holds is shown either way. play logs the view, picks a description, and
 * routes by source type to the YouTube screen or the generic video player.
 */
package com.ixmerex.fan.app.fragment.content;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.YouTubeFragment;
import com.ixmerex.fan.app.activity.video.VideoPlayerFragment;
import com.ixmerex.fan.app.utils.YouTubeUtil;
import com.ixmerex.fan.model.realm.Video;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.google.common.base.Strings;

/**
 * The school's on-demand videos: the stored ones at once, then the backend's once its answer is
 * stored. A tap plays one, a YouTube video on the YouTube screen and any other in the video player.
 */
public class OnDemandVideosFragment extends ContentListFragment implements AwsCallManager.CallManagerCallback {

    @Override
    protected int defaultTitle() {
        return R.string.header_on_demand_videos;
    }

    @Override
    protected void onPageSetup() {
        // The base setup runs first; the backend call then completes later through onSuccess or
        // onFailure.
        super.onPageSetup();
        AwsCallManager callManager = new AwsCallManager(getActivity());
        callManager.addCall(EndpointService.ON_DEMAND_VIDEO);
        callManager.doCalls(this);
    }

    @Override
    protected void showItems() {
        // Rows are cleared first because showItems runs again when the backend answers.
        list.removeAllViews();
        for (Video video : App.dataService().fetchOnDemandVideos()) {
            addRow(video.getTitle(), v -> play(video));
        }
        showEmptyText();
    }

    private void play(Video video) {
        RemoteLogger.logVideoViewed(video.getId(), video.getTitle());
        // The formatted description is preferred; the unformatted one is used when the formatted
        // one is null or empty.
        String description = Strings.isNullOrEmpty(video.getFormattedDescription()) ? video.getUnformattedDescription() : video.getFormattedDescription();
        // The source type is compared without regard to case, so "youtube" also matches; a null or
        // any other type goes to the video player.
        if ("YOUTUBE".equalsIgnoreCase(video.getSourceType())) {
            // The YouTube screen gets only the video id pulled out of the URL, while the player
            // below gets the full URL.
            YouTubeFragment.launch(getActivity(), YouTubeUtil.getVideoId(video.getUrl()), video.getTitle(), video.getSubtitle(),
                    video.getSponsorImage(), video.getSponsorExternalUrl(), description);
        } else {
            VideoPlayerFragment.launch(getActivity(), video.getUrl(), video.getTitle(), video.getSubtitle(),
                    video.getSponsorImage(), video.getSponsorExternalUrl(), description);
        }
    }

    @Override
    public void onSuccess() {
        // The answer can arrive after the view is destroyed; with no view, the rebuild is skipped.
        if (getView() != null) {
            showItems();
        }
    }

    @Override
    public void onFailure(String message) {
        // A failed call still rebuilds from the store, so the stored videos stay listed.
        onSuccess();
    }

    /**
     * Progress messages are ignored.
     */
    @Override
    public void onUpdate(String message) {
    }
}
