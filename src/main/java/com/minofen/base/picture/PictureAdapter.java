/*
 * Feeds a ViewPager with one TouchImageView per photo path. Paths starting with a slash load
 * straight from disk. Other paths are first downloaded into a file named by the MD5 of the path,
 * and only then shown. The constructor keeps the caller's list object, and updatePhotos refills
 * that same list in place and tells the pager. setPrimaryItem tracks the page in front, so the
 * zoom of the page being left is reset when the user swipes to a neighbour. Loading progress goes
 * through the hosting ActivityBase, so the context must be one.
 */
package com.minofen.base.picture;

import com.minofen.insurance.ui.view.TouchImageView;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.a.DownloadListener;
import com.minofen.base.a.Downloader;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends PagerAdapter {
    /**
     * Robust hook: when it is set and a patch supports a method, PatchProxy.proxy runs the patch,
     * and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<String> photoPaths;
    /**
     * -1 means no page is tracked, and the next setPrimaryItem call adopts whatever position and
     * view it gets.
     */
    private int currentPosition = -1;
    /**
     * View of the tracked page. It is reset once the pager settles one page away from it.
     */
    private TouchImageView currentView = null;

    public PictureAdapter(Context context, List<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 251, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty, so the pager shows no pages.
        return photoPaths != null ? photoPaths.size() : 0;
    }

    public void updatePhotos(List<String> photoPaths) {
        if (PatchProxy.proxy(new Object[]{photoPaths}, this, changeQuickRedirect, false, 252, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Without a list there is nothing to refill, so a fresh one is made; from then on the
            // adapter no longer shares the caller's list.
            if (this.photoPaths == null) {
                this.photoPaths = new ArrayList();
            }
            // The copy is needed because callers may pass the very list this adapter holds.
            // Without it, clear() would also empty the argument and addAll would add nothing.
            List<String> newPaths = new ArrayList<>(photoPaths);
            this.photoPaths.clear();
            this.photoPaths.addAll(newPaths);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 253, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        } else {
            super.setPrimaryItem(container, position, object);
            // On the first call after a reset the page is adopted without any reset. The adjacent
            // check below then fails, because the positions are equal.
            if (currentPosition == -1) {
                currentPosition = position;
                currentView = (TouchImageView) object;
            }
            // 切换到相邻页时重置上一页的缩放
            if (currentPosition == position - 1 || currentPosition == position + 1) {
                // Example: tracked position 2, pager now on 3. The view of page 2 is reset, and
                // page 3 becomes tracked.
                currentPosition = position;
                if (currentView != null) {
                    currentView.reset();
                }

                currentView = (TouchImageView) object;
            } else {
                // A jump of two or more pages drops tracking, and the next call adopts the new
                // page as on first use. Repeated calls for the same page change nothing.
                if (currentPosition != position) {
                    currentPosition = -1;
                    currentView = null;
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 254, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        final TouchImageView imageView = new TouchImageView(context);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem removes the object directly.
        container.addView(imageView, 0);
        String photoPath = photoPaths.get(position);
        if (photoPath != null && photoPath.startsWith("/")) {
            imageView.setImageURI(Uri.parse("file://" + photoPath));
        } else {
            // A null or empty path leaves the page blank; any other path is downloaded.
            if (!TextUtils.isEmpty(photoPath)) {
                ((ActivityBase) context).showLoading();
                // Hashing the path gives a file name that is the same each time for the same URL
                // within the download directory.
                String picName = HashUtil.getHashCode(photoPath, HashUtil.HashType.MD5);
                File picFile = new File(StorageUtils.getDownloadDir(), picName);
                final String absolutePath = picFile.getAbsolutePath();
                Downloader.getInstance().download(photoPath, picFile, new DownloadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSucess(final File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 257, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            // The view update and hideLoading are posted to the main thread, where
                            // views must be touched.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 259, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    } else {
                                        imageView.setImageURI(Uri.parse(absolutePath));
                                        ((ActivityBase) context).hideLoading();

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(final File file) {
                        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 256, new Class[]{File.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            // Failure shows a retry toast and still hides the loading indicator
                            // that was shown before the download.
                            ThreadUtils.runOnMainThread(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 258, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    } else {
                                        ToastUtils.showToast("下载失败,请重试");
                                        ((ActivityBase) context).hideLoading();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 255, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Removing the view here pairs with the addView in instantiateItem.
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
