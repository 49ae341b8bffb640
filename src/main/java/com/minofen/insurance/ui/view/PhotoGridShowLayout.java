package com.minofen.insurance.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.ui.activity.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * Uploaded pictures shown read-only: an optional title over a grid of the pictures, four a row; a
 * tap opens the whole set in the preview at the tapped picture (titled with the attached title).
 */
public class PhotoGridShowLayout extends LinearLayout {

    private static final int COLUMNS = 4;

    private final TextView titleView;
    private final GridView gridView;
    private final ArrayList<String> links = new ArrayList<>();
    private Fragment fragment;
    private String attachedTitle;

    public PhotoGridShowLayout(Context context) {
        this(context, null);
    }

    public PhotoGridShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setVisibility(GONE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // All rows show: the grid sits inside scrolling pages.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        gridView.setNumColumns(COLUMNS);
        gridView.setAdapter(new PhotoAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPreview(position);
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The fragment that opens the preview.
     */
    public void attatchToFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setup(Fragment fragment) {
        attatchToFragment(fragment);
    }

    public void setPhotoLinks(ArrayList<String> photoLinks) {
        links.clear();
        if (photoLinks != null) {
            links.addAll(photoLinks);
        }
        ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setAttachedTitle(String attachedTitle) {
        this.attachedTitle = attachedTitle;
    }

    private void openPreview(int position) {
        Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
        intent.putExtra(PhotoPreviewActivity.KEY_PHOTO_LIST, new ArrayList<>(links));
        intent.putExtra(PhotoPreviewActivity.KEY_SELECTED_POS, position);
        if (!TextUtils.isEmpty(attachedTitle)) {
            intent.putExtra(PhotoPreviewActivity.KEY_TITLE, attachedTitle);
            intent.putExtra(PhotoPreviewActivity.KEY_SHOW_TITLE, true);
        }
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            getContext().startActivity(intent);
        }
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return links.size();
        }

        @Override
        public Object getItem(int position) {
            return links.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SimpleDraweeView photo = convertView instanceof SimpleDraweeView ? (SimpleDraweeView) convertView
                    : new SimpleDraweeView(getContext());
            int size = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS : ViewGroup.LayoutParams.WRAP_CONTENT;
            photo.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            photo.setImageURI(links.get(position));
            return photo;
        }
    }
}
