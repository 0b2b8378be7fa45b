/*
 * Refreshes the music screen from media-controller callbacks. On a metadata change it fills the
 * song and sheet text, cover images and lyrics, and sizes the progress indicator, seek slider and
 * max label from one long metadata value. It also loads the cover into the background through
 * Glide and rebinds the control buttons' listeners. Metadata keys are stored as hex strings and
 * turned into text at runtime by decode. On a playback-state change it starts or stops the
 * activity's progress runnable on its handler and swaps the play/pause icons.
 */
package com.app.music.activity;

import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.app.movie.adapter.ActionClickListener;
import com.app.simple.R;
import com.app.simple.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import me.wcy.lrcview.LrcView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import listener.ListClickListener;
import listener.SheetListClickListener;
import listener.NextClickListener;
import listener.PrevClickListener;
import listener.SwitchClickListener;
import listener.SheetPlayClickListener;
import listener.SliderChangeListener;

import com.google.android.material.slider.Slider;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class MusicActivity$2 extends MediaControllerCompat.Callback {
    public final MusicActivity musicActivity;

    public MusicActivity$2(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
        // With null metadata the screen keeps whatever it showed before.
        if (mediaMetadata == null) {
            return;
        }
        // songName and sheetName read the same key, as do singerName and sheetSubname. sheetIcon,
        // the image fragment and the Glide load all use one bitmap key.
        musicActivity.binding.songName.setText(mediaMetadata.getString(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48565b4d4d4859")));
        musicActivity.binding.singerName.setText(mediaMetadata.getString(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48565c5647464d4d4859")));
        musicActivity.binding.sheetName.setText(mediaMetadata.getString(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48565b4d4d4859")));
        musicActivity.binding.sheetSubname.setText(mediaMetadata.getString(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48565c5647464d4d4859")));
        musicActivity.binding.sheetIcon.setImageBitmap(mediaMetadata.getBitmap(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d4856465a5c51")));
        // If imageFragment, lrcFragment or its lrcView is null, the NullPointerException is
        // printed. The remaining UI updates below still run.
        try {
            musicActivity.imageFragment.setImage(mediaMetadata.getBitmap(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d4856465a5c51")));
            LrcView lrcView = musicActivity.lrcFragment.lrcView;
            String string = mediaMetadata.getString(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d48564b514640414b49544d5651"));
            lrcView.loadLrc(string);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // The same long value is reused for the slider's upper bound and for the max label
        // formatted by Utils.timeParse. Casting to int truncates values above Integer.MAX_VALUE.
        musicActivity.binding.progressCircular.setMax((int) mediaMetadata.getLong(decode("435f5a464d565d1a1358515d581f13584145555545451f3a415743454d5651")));
        // Integer.MIN_VALUE keeps the original image size
        RequestBuilder<Bitmap> requestBuilder = Glide.with(musicActivity.context).asBitmap().load(mediaMetadata.getBitmap(decode("435f5a464d565d1a1358515d581f13584145555545451f3a5d4a534c5d4856465a5c51"))).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).apply(new RequestOptions().transform(new RoundedCorners(1))).override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE);
        // The target's overridden setResource writes the rounded bitmap straight onto imageBack.
        requestBuilder.into(new MusicActivity$2$1_(this, musicActivity.binding.imageBack));
        // setOnClickListener replaces any earlier listener, so each button ends up with exactly
        // one listener. The switch and sheet-list listeners capture the metadata just shown.
        musicActivity.binding.sheetPlayButton.setOnClickListener(new SheetPlayClickListener(0));
        musicActivity.binding.playFab.setOnClickListener(new ActionClickListener(1));
        musicActivity.binding.nextButton.setOnClickListener(new NextClickListener());
        musicActivity.binding.prevButton.setOnClickListener(new PrevClickListener());
        musicActivity.binding.switchButton.setOnClickListener(new SwitchClickListener(this, mediaMetadata));
        musicActivity.binding.sheetListButton.setOnClickListener(new SheetListClickListener(this, mediaMetadata));
        musicActivity.binding.listButton.setOnClickListener(new ListClickListener(0, this));
        try {
            // The value is reset to 0 before the new upper bound is set, so it lies in [0, new
            // max].
            musicActivity.binding.seekbar.setValueFrom(0.0f);
            musicActivity.binding.seekbar.setValue(0.0f);
            musicActivity.binding.seekbar.setValueTo(mediaMetadata.getLong(decode("435f5a464d565d1a1358515d581f13584145555545451f3a415743454d5651")));
            musicActivity.binding.seekbar.setLabelFormatter(new androidx.concurrent.futures.SongTimeLabelFormatter());
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        }
        musicActivity.binding.max.setText(Utils.timeParse((int) mediaMetadata.getLong(decode("435f5a464d565d1a1358515d581f13584145555545451f3a415743454d5651"))));
        Slider seekbar = musicActivity.binding.seekbar;
        // Value changes go to SliderChangeListener. A released drag goes to MusicActivity$2$1,
        // which performs the seek.
        seekbar.addOnChangeListener(new SliderChangeListener(this));
        musicActivity.binding.seekbar.addOnSliderTouchListener(new MusicActivity$2$1(this));
    }

    // Turns a hex string into bytes and undoes the chained XOR over them
    public static String decode(String hex) {
        try {
            // Each pair of hex characters yields one byte; an odd trailing character is ignored.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The even character gives the high nibble and the odd one the low, so "a3" gives
                // 10<<4 | 3 = 163, stored as byte -93. Characters outside lowercase hex give
                // indexOf -1, whose bits fill the whole byte.
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 80;
            // An empty input makes bytes[0] throw ArrayIndexOutOfBoundsException, which the catch
            // turns into "".
            byte current = (byte) (bytes[0] ^ 0x22);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                // Each output byte is the previous output XOR the input byte XOR key. For example,
                // input bytes 0x30, 0x41 give 0x30^0x22 = 0x12, then 0x12^0x41^0x50 = 0x03. Bytes
                // must be processed in order because each one depends on the byte before it.
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            // The checked UnsupportedEncodingException from this constructor is covered by the
            // same catch.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
        if (playbackState == null) {
            return;
        }
        // A null state is ignored, like null metadata.
        int state = playbackState.getState();
        // None, stopped and paused all fall through to the paused handling below; playing starts
        // progress updates; any other state changes nothing.
        if (state != PlaybackStateCompat.STATE_NONE) {
            if (state != PlaybackStateCompat.STATE_STOPPED && state != PlaybackStateCompat.STATE_PAUSED) {
                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    MusicActivity musicActivity = this.musicActivity;
                    // Posting the progress runnable on the activity's handler starts the periodic
                    // progress updates while playing.
                    MusicActivity.getHandler(musicActivity).post(MusicActivity.getProgressRunnable(musicActivity));
                    musicActivity.binding.sheetPlayButton.setIconResource(R.drawable.twotone_pause_24);
                    musicActivity.binding.playFab.setImageResource(R.drawable.twotone_pause_24);
                    return;
                } else {
                    return;
                }
            }
        }
        MusicActivity musicActivity2 = this.musicActivity;
        // Removing the pending runnable stops progress updates. This is harmless if none was
        // posted.
        MusicActivity.getHandler(musicActivity2).removeCallbacks(MusicActivity.getProgressRunnable(musicActivity2));
        musicActivity2.binding.sheetPlayButton.setIconResource(R.drawable.twotone_play_arrow_24);
        musicActivity2.binding.playFab.setImageResource(R.drawable.twotone_play_arrow_24);
    }
}
