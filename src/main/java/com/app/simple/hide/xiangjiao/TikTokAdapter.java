/*
 * Serves a vertical pager of video pages backed by the caller's own list, held by reference rather
 * than copied, so its size at each query sets the page count. Each holder tags its root view with
 * itself, so code that has only a page view can reach that page's player container and bound
 * position.
 */
package com.app.simple.hide.xiangjiao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.simple.R;
import com.app.simple.widget.TikTokView;

import java.util.ArrayList;
import java.util.HashMap;

// One full-screen page per video (item_tik_tok); the screen puts its player into mPlayerContainer of the page it starts.
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {

    /**
     * The caller's list itself; only its size is read here, and no entry is inspected while
     * binding.
     */
    private final ArrayList<HashMap<String, Object>> videos;

    public static class VideoHolder extends RecyclerView.ViewHolder {

        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public AppCompatTextView title;
        /**
         * Adapter position of the entry last bound to this holder, rewritten on every bind.
         */
        public int mPosition;

        public VideoHolder(View itemView) {
            super(itemView);
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            title = mTikTokView.findViewById(R.id.tv_title);
            mPlayerContainer = itemView.findViewById(R.id.container);
            // The tag is how code holding just the item view gets back to these fields.
            itemView.setTag(this);
        }
    }

    public TikTokAdapter(ArrayList<HashMap<String, Object>> videos) {
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        // The overlay shows itself again once this page's video is prepared.
        holder.mTikTokView.setVisibility(View.GONE);
        // Stored so code reaching the holder through the view tag knows which entry the page
        // shows.
        holder.mPosition = position;
    }
}
