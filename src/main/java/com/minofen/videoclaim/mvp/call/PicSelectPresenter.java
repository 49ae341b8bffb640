package com.minofen.videoclaim.mvp.call;

import com.minofen.videoclaim.mvp.presenter.ImagePresenter;
import com.minofen.videoclaim.mvp.view.AlbumView;
import com.minofen.videoclaim.picselector.ImageScanner;
import com.minofen.videoclaim.picselector.ImageFolder;

import java.util.ArrayList;

public class PicSelectPresenter extends BasePresenter<ImagePresenter, AlbumView> {


    /**
     * Needs an attached view both at call time and when the albums callback fires, because the
     * view is read again then.
     */
    public void pickImages() {
        ImagePresenter presenter = getModel();
        presenter.pickImages(getView().getContext(), new ImageScanner.ScanCallback2() {
            @Override
            public void onImagesLoaded(ArrayList<ImageFolder> albums) {
                getView().showAlbums(albums);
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
