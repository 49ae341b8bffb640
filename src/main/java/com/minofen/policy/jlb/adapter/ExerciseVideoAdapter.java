/*
 * Feeds a list of exercise videos to an AdapterView, one row per ExerciseVideoInfo. setData swaps
 * in a new list and asks the view to redraw. The view then calls getCount and getView. getView
 * inflates a row or reuses a recycled one, keeps its three child views in a ViewHolder tag, and
 * fills in the name, the formatted length and the thumbnail. Each public method except getItemId
 * and hasStableIds first asks PatchProxy whether a patch handles the call, and returns the patch's
 * result if so.
 */
package com.minofen.policy.jlb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.jlb.data.ExerciseVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class ExerciseVideoAdapter extends BaseAdapter {
    /**
     * Passed to each PatchProxy.proxy call below; a method's own body runs only when the proxy
     * result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;

    /**
     * Never null: the constructor starts it empty, and setData replaces a null argument with a
     * fresh empty list.
     */
    private List<ExerciseVideoInfo> videos;

    public ExerciseVideoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        videos = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so the adapter and the caller share one list. A
     * null argument gives an empty list, so the view shows no rows instead of failing.
     */
    public void setData(List<ExerciseVideoInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 11682,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        if (data == null) {
            videos = new ArrayList<>();
        } else {
            videos = data;
        }
        // Makes the attached view query getCount again and rebind the visible rows; without it the
        // old rows stay on screen.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11683,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return (videos != null) ? videos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {new Integer(position)}, this, changeQuickRedirect,
                false, 11684, new Class[] {int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // Returns the stored ExerciseVideoInfo, which may itself be null; a position outside the
        // list throws from List.get.
        return (videos != null) ? videos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so hasStableIds reports false: after setData the same id
        // can name a different video.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {new Integer(position), convertView, parent}, this,
                changeQuickRedirect, false, 11685, new Class[] {int.class,
                        View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        ViewHolder holder;
        // With no recycled row, a new one is inflated and its child lookups are done once and
        // stored in the tag; a recycled row reuses the holder it was built with.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video, null);
            holder = new ViewHolder();
            holder.length = (TextView) convertView.findViewById(R.id.exercise_video_length);
            holder.name = (TextView) convertView.findViewById(R.id.exercise_video_name);
            holder.thumbnail = (BaseDraweeView) convertView.findViewById(R.id
                    .exercise_video_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Entries may be null; such a row is blanked in the else branch.
        ExerciseVideoInfo info = videos.get(position);
        if (info != null) {
            // Visibility is restored here because a recycled row may have been hidden earlier by
            // the null branch.
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.name.setText(info.videoName);
            // videoSec holds seconds as text; it is parsed to a long, then formatted for display
            // by StringUtils.
            holder.length.setText(StringUtils.formatDuration(StringUtils.parseLong(info
                    .videoSec)));
            holder.thumbnail.setImageURI(info.videoThumUrl);
        } else {
            // Clearing every field stops a recycled row from still showing the previous video's
            // name, length or image.
            holder.name.setText("");
            holder.length.setText("");
            holder.thumbnail.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holds one row's child views so that getView skips findViewById when a row is reused.
     */
    public class ViewHolder {
        public BaseDraweeView thumbnail;

        public TextView name;

        public TextView length;
    }
}
