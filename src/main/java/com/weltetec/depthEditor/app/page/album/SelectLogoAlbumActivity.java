/*
 * Album activity that, after the base handling of each page event, hides the shoot-now button.
 */
package com.weltetec.depthEditor.app.page.album;

import android.view.View;

import com.weltetec.depthEditor.app.page.Event;

import album.AlbumActivity;

public class SelectLogoAlbumActivity extends AlbumActivity {

    @Override
    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        binding.tvShootNow.setVisibility(View.GONE);
    }
}
