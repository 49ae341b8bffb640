package com.minofen.videoclaim.mvp.call;

import com.minofen.videoclaim.mvp.presenter.ImagePresenter;
import com.minofen.videoclaim.mvp.view.AlbumView;
import com.minofen.videoclaim.picselector.ImageScanner;
import com.minofen.videoclaim.picselector.ImageFolder;

import java.util.ArrayList;

public class PicSelectPresenter extends BasePresenter<ImagePresenter, AlbumView> {


    /**
     * Needs an attached view at call time; the view is read again when the albums callback fires,
     * and a view released in between gets nothing.
     */
    public void pickImages() {
        ImagePresenter presenter = getModel();
        presenter.pickImages(getView().getContext(), new ImageScanner.ScanCallback2() {
            @Override
            public void onImagesLoaded(ArrayList<ImageFolder> albums) {
                AlbumView view = getView();
                if (view != null) {
                    view.showAlbums(albums);
                }
            }
        });
    }


    @Override
    public ImagePresenter createModel() {
        return newPicModel();
    }


    /**
     * Also runs from the base constructor.
     */
    public ImagePresenter newPicModel() {
        return new ImagePresenter();
    }


}
