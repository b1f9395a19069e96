package com.letv.android.client.album;

/**
 * The album play page for VR panorama videos (AlbumPlayVRActivityConfig, launch mode 3). The
 * manager marks its player as a VR one when it is made for this page.
 */
public class AlbumPlayVRActivity extends AlbumPlayActivity {

    @Override
    public String getActivityName() {
        return AlbumPlayVRActivity.class.getSimpleName();
    }
}
