/*
 * Presenter for the photo picker: selectPhotos asks its PickerModel to scan images using the
 * view's Context, and the scan callback hands the resulting folders back to the view. The model is
 * created once, through createPickerModel, when BasePresenter's constructor calls createModel.
 */
package com.minofen.videoclaim.mvp.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.mvp.dialog.PickerModel;
import com.minofen.videoclaim.mvp.dialog.RequestProvider;
import com.minofen.videoclaim.mvp.view.PicSelectView;
import com.minofen.videoclaim.picselector.ImageFolder;
import com.minofen.videoclaim.picselector.ImageScanner;

import java.util.ArrayList;

/**
 * Extends the raw BasePresenter, so the model and view are cast to PickerModel and PicSelectView
 * at each use.
 */
public class PhotoPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RequestProvider createModel() {
        return createPickerModel();
    }

    public void selectPhotos() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21749, new Class[0], void.class).isSupported) {
            return;
        }
        ((PickerModel) getModel()).pickPhotos(((PicSelectView) getView()).getContext(), new ImageScanner.ScanCallback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImagesLoaded(ArrayList<ImageFolder> folders) {
                if (PatchProxy.proxy(new Object[]{folders}, this, changeQuickRedirect, false, 21751,
                        new Class[]{ArrayList.class}, void.class).isSupported) {
                    return;
                }
                // The view is fetched again when results arrive and skipped if it was never set or
                // has been collected, so a late scan result reaches no discarded screen.
                PicSelectView view = (PicSelectView) getView();
                if (view != null) {
                    view.showImages(folders);
                }
            }
        });
    }

    public PickerModel createPickerModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21750, new Class[0],
                PickerModel.class);
        if (result.isSupported) {
            return (PickerModel) result.result;
        }
        // Returns a new model unless the patch proxy supplies one.
        return new PickerModel();
    }


}
