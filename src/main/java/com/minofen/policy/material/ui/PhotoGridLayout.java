/*
 * A RelativeLayout that inflates a photo grid with an optional header, backs its GridView with a
 * PhotoGridAdapter, and gives callers access to the adapter's photo state. The attribute-reading
 * constructors fill title and hideBottomDivider before calling initViews, which uses both to set
 * up the header and the bottom divider. After initViews, localPaths and selectedPaths point at the
 * adapter's photoList and selectedPaths. Photos come in either as already-uploaded URIs
 * (setPhotoUris) or as local paths paired with uploaded URLs (loadPhotos). Both go into the
 * adapter's uploadedUrls map keyed by local path, which getSelectedPaths reads back in local-path
 * order.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.policy.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An empty list handed to the adapter constructor; initViews then repoints this field at the
     * adapter's photoList.
     */
    ArrayList<String> localPaths = new ArrayList<>();
    ArrayList<String> selectedPaths = new ArrayList<>();
    GridView gridView;
    PhotoGridAdapter adapter;
    private String uploadSystem;
    private String attachedTitle;
    private String mode;
    /**
     * Stays -1 until setMinPhotoCount is called.
     */
    private int minPhotoCount = -1;

    String title;
    boolean hideBottomDivider;

    public PhotoGridLayout(Context context) {
        super(context);
        // Without attributes, title stays null, so initViews hides the header.
        inflate(getContext(), R.layout.photo_grid_view, this);
        initViews(context);
    }

    public PhotoGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.photo_grid_view, this);
        // The finally block recycles the TypedArray even if reading an attribute throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PhotoGrid,
                0, 0);

        try {
            title = a.getString(R.styleable.PhotoGrid_gridTitle);
            hideBottomDivider = a.getBoolean(R.styleable.PhotoGrid_hideBottomDivider, false);

        } finally {
            a.recycle();
        }
        // This must come after the attributes are read, because initViews decides header
        // visibility and divider background from title and hideBottomDivider.
        initViews(context);
    }

    public PhotoGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.photo_grid_view, this);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PhotoGrid,
                0, 0);

        try {
            title = a.getString(R.styleable.PhotoGrid_gridTitle);
            hideBottomDivider = a.getBoolean(R.styleable.PhotoGrid_hideBottomDivider, false);

        } finally {
            a.recycle();
        }
        initViews(context);
    }

    public void setUploadSystem(String uploadSystem) {
        this.uploadSystem = uploadSystem;
    }

    public String getUploadSystem() {
        return uploadSystem;
    }

    public void initViews(Context context) {
        // When the patch proxy reports the call as handled, the method returns without running the
        // body below.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12588, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty title sets the header to GONE, so it takes no space.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.header)).setText(title);
        } else {
            findViewById(R.id.header).setVisibility(View.GONE);
        }
        gridView = (GridView) findViewById(R.id.photo_grid);
        adapter = new PhotoGridAdapter(context, this, localPaths);
        // From here on, these fields are the adapter's own lists, so clearing or filling them in
        // setPhotoUris and loadPhotos changes what the grid shows.
        localPaths = adapter.photoList;
        selectedPaths = adapter.selectedPaths;
        gridView.setAdapter(adapter);
        if (hideBottomDivider) {
            findViewById(R.id.bottom).setBackground(null);
        }
    }

    public void setMinPhotoCount(int minPictureCount) {
        this.minPhotoCount = minPictureCount;
    }

    public int getMinPhotoCount() {
        return minPhotoCount;
    }

    public void setMaxPhotoCount(int maxCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxCount)}, this, changeQuickRedirect, false, 12589, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Relies on adapter, which every constructor creates through initViews.
        adapter.setMaxCount(maxCount);
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 12590, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        this.title = title;
        // Unlike initViews, this also makes the header VISIBLE again when a non-empty title
        // replaces an empty one.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.header)).setText(title);
            findViewById(R.id.header).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.header).setVisibility(View.GONE);
        }
        invalidate();
    }

    public void setMode(String mode) {
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 12591, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The mode is stored even when there is no adapter yet.
        this.mode = mode;
        if (adapter != null) {
            adapter.setMode(mode);
        }
    }

    public void setPhotoUris(ArrayList<String> uris) {
        if (PatchProxy.proxy(new Object[]{uris}, this, changeQuickRedirect, false, 12592, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null list leaves localPaths as it was and skips the loop below.
        if (uris != null) {
            localPaths.clear();
            localPaths.addAll(uris);
        }
        // Each URI maps to itself as its uploaded URL and is marked uploaded by index. For
        // example, [a, b] adds a→a and b→b to uploadedUrls and sets uploadStatus 0 and 1 to true;
        // older uploadedUrls entries are not cleared here.
        for (int i = 0; uris != null && i < uris.size(); i++) {
            adapter.uploadedUrls.put(localPaths.get(i), localPaths.get(i));
            adapter.uploadStatus.put(i, true);
        }
        if (adapter != null) {
            adapter.setUploadedUrls(adapter.uploadedUrls);
            adapter.notifyDataSetChanged();
        }
    }

    public void setAttachedTitle(String attachedTitle) {
        this.attachedTitle = attachedTitle;
    }

    public String getAttachedTitle() {
        return attachedTitle;
    }

    public ArrayList<String> getSelectedPaths() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12593, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Rebuilds the adapter's selectedPaths on each call by walking local paths in order and
        // keeping only those with a non-empty uploaded URL. For example, localPaths [p1, p2] with
        // only p2 mapped to u2 returns [u2]. The returned list is the shared one, so it is cleared
        // on the next call.
        selectedPaths.clear();
        for (int i = 0; i < localPaths.size(); i++) {
            if (!TextUtils.isEmpty(adapter.uploadedUrls.get(localPaths.get(i)))) {
                selectedPaths.add(adapter.uploadedUrls.get(localPaths.get(i)));
            }
        }
        return selectedPaths;
    }

    public ArrayList<String> getLocalPaths() {
        return localPaths;
    }

    public void loadPhotos(List<String> localUris, List<String> selectedUris) {
        if (PatchProxy.proxy(new Object[]{localUris, selectedUris}, this, changeQuickRedirect, false, 12594, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // If either list is null or empty, the current photos stay unchanged.
        if (localUris == null || localUris.size() == 0 || selectedUris == null || selectedUris.size() == 0) {
            return;
        }
        localPaths.clear();
        localPaths.addAll(localUris);
        selectedPaths.clear();
        selectedPaths.addAll(selectedUris);
        adapter.uploadedUrls.clear();
        // Pairs the lists by index, so URL i belongs to local path i. For example, local [p1, p2,
        // p3] with selected [u1, u2] gives p1→u1 and p2→u2, with uploadStatus 0 and 1 true.
        // selectedUris must not be longer than localUris, or get(i) throws.
        for (int i = 0; i < selectedPaths.size(); i++) {
            adapter.uploadedUrls.put(localPaths.get(i), selectedPaths.get(i));
            adapter.uploadStatus.put(i, true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
