/*
 * Row holder for voice favorites: it adds the audio view to the shared views, which
 * MyFavoriteHolder binds before this constructor looks it up.
 */
package com.drarezo.me.adapter.holder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.View;

import com.drarezo.session.widget.McAudioView;
import com.saicmotor.eapp.R;

@SuppressLint("NonConstantResourceId")
public class MyFavoriteVoiceHolder extends MyFavoriteHolder {

    public McAudioView audioView;

    public MyFavoriteVoiceHolder(@NonNull View itemView) {
        super(itemView);
        audioView = itemView.findViewById(R.id.audio_view);
    }
}
