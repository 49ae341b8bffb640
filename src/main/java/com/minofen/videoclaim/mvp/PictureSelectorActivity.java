/*
 * Lets the user pick up to nine images and returns them to the caller. Once both storage
 * permissions are granted, initData asks the PhotoPresenter to load photos, and the presenter
 * passes folders back through showImages. The first folder's images go into the grid adapter. Each
 * tap toggles the image in the shared selectedImages list, and the confirm button sends that list
 * back as a parcelable array under "images" with RESULT_OK.
 */
package com.minofen.videoclaim.mvp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.videoclaim.PermissionHelper;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.mvp.presenter.BasePresenter;
import com.minofen.videoclaim.mvp.presenter.PhotoPresenter;
import com.minofen.videoclaim.mvp.view.BaseView;
import com.minofen.videoclaim.mvp.view.PicSelectView;
import com.minofen.videoclaim.picselector.Image;
import com.minofen.videoclaim.picselector.ImageFolder;

import java.util.ArrayList;

@NBSInstrumented
public class PictureSelectorActivity extends VcBaseActivity implements PicSelectView {

    GridView gridView;

    TextView confirmButton;

    ImageAdapter adapter;

    /**
     * Holds the selected images in tap order. The adapter's click handlers and the confirm button
     * share this list; the click handler caps it at nine and setImages empties it.
     */
    ArrayList<Image> selectedImages =new ArrayList<>();

    @Override
    public BaseView getView() {
        return asView();
    }

    @Override
    public BasePresenter createPresenter() {
        return createPhotoPresenter();
    }

    @Override
    public void initData() {

        // Photos load only after both permissions are granted. On denial nothing loads, and the
        // grid stays empty because getCount returns 0 while images is null.
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                ((PhotoPresenter)presenter).selectPhotos();
            }

            @Override
            public void onDenied(String[] deniedList, int[] actionList, boolean alwaysDenied) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selector_pic;
    }

    public PhotoPresenter createPhotoPresenter() {
        return new PhotoPresenter();
    }

    @Override
    public void initView(View view) {
        gridView = view.findViewById(R.id.gridView);
        confirmButton = view.findViewById(R.id.sure);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The list is returned as it stands and may be empty if nothing was ticked.
                bundle.putParcelableArrayList("images",selectedImages);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void showImages(final ArrayList<ImageFolder> folders) {
        // Only the first folder is shown, and a null or empty list leaves the grid unchanged.
        // runOnUiThread keeps the adapter change on the main thread, whichever thread called
        // showImages.
        if (folders != null && folders.size() > 0) {
            //设置adapter的images
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setImages(folders.get(0).getImages());
                }
            });

        }
    }

    public PicSelectView asView() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @NBSInstrumented
    class ImageAdapter extends BaseAdapter {

        /**
         * Stays null until setImages runs; getCount treats null as zero items.
         */
        ArrayList<Image> images;

        public void setImages(ArrayList images) {
            this.images = images;
            notifyDataSetChanged();
            // Previous picks belong to the old list, so they are dropped together with it.
            selectedImages.clear();
        }

        @Override
        public int getCount() {
            if (images == null) {
                return 0;
            }
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row whose tag is unset, so the first tap on that row
            // takes the select branch.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pic_selector_list,null);
            ImageView picView = view.findViewById(R.id.pic);
            final TextView selectTagView = view.findViewById(R.id.select_tag);
            View layout = view.findViewById(R.id.layout);
            try{
                // Decodes the full image file every time the row is bound.
                picView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(images.get(position).getPath()));
            } catch (Exception e){
                // an image that cannot be decoded is left blank
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag string holds the row's selection state. "true" deselects; anything
                    // else, including an unset tag, selects.
                    if ("true".equals(selectTagView.getTag())) {
                        selectTagView.setTag("false");
                        selectTagView.setSelected(false);
                        selectedImages.remove(images.get(position));
                    } else {
                        // The check runs before adding, so nine is the maximum: with nine
                        // selected, a tenth tap only shows the toast and leaves the row unmarked.
                        if (selectedImages.size() >= 9){
                            Toast.makeText(getContext(), "图片数量不能大于9 张", Toast.LENGTH_LONG).show();
                            return;
                        }
                        selectTagView.setSelected(true);
                        selectTagView.setTag("true");
                        selectedImages.add(images.get(position));
                    }
                    // The button text shows the current selection count, for example 3 after three
                    // selections.
                    confirmButton.setText(""+ selectedImages.size() +"");
                }
            });
            return view;
        }
    }

}
