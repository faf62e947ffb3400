/*
 * Handles the playVideo command. It reads the "uri" parameter and either reports an error through
 * the view or asks the view's display controller to show the video.
 */
package com.mopub.mobileads;

import java.util.Map;

class MraidCommandPlayVideo extends MraidCommand {
    public MraidCommandPlayVideo(Map<String, String> stringStringMap, MraidView view) {
        super(stringStringMap, view);
    }

    @Override
    void execute() {
        String url = getStringFromParamsForKey("uri");
        // Both a missing key and an empty value report an error tagged PLAY_VIDEO, and showVideo
        // is not called.
        if (url == null || url.equals("")) {
            mView.fireErrorEvent(
                    MraidCommandFactory.MraidJavascriptCommand.PLAY_VIDEO,
                    "Video can't be played with null or empty URL"
                                );
        } else {
            mView.getDisplayController().showVideo(url);
        }
    }

    @Override
    protected boolean isCommandDependentOnUserClick(MraidView.PlacementType placementType) {
        switch (placementType) {
            case INTERSTITIAL:
                return false;
            case INLINE:
                return true;
            default:
                return super.isCommandDependentOnUserClick(placementType);
        }
    }
}
