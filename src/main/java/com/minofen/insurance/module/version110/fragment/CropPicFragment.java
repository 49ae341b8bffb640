/*
 * Lets the user crop an image whose file path arrives in the host intent's "imageURL" extra, and
 * returns the crop as a JPEG file. When the activity is created, the file is decoded at full size,
 * rotated by the angle from its EXIF orientation tag, and placed in a ClipImageLayout; if decoding
 * fails, the host finishes at once. Confirming clips the layout and writes the clip to a
 * random-named .jpg at the external storage root. The path is returned under "img" with RESULT_OK.
 * The action bar is hidden on this screen.
 */
package com.minofen.insurance.module.version110.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.view.ClipImageLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

@LogPageName(name = "CropPicFragment")
public class CropPicFragment extends FragmentBaseVersion110 implements View.OnClickListener {
    /**
     * Intent extra key for the source image's file path; it is read from the host activity's
     * intent, not from fragment arguments.
     */
    public static final String IMAGEURL = "imageURL";
    String imageUrl;
    ClipImageLayout imageView;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates its own layout instead of using the base view; both buttons route to onClick.
        View view = inflater.inflate(R.layout.layout_crop_pic, container, false);
        view.findViewById(R.id.cancelBt).setOnClickListener(this);
        view.findViewById(R.id.sureBt).setOnClickListener(this);
        imageView = (ClipImageLayout) view.findViewById(R.id.imageView);
        return view;
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable back_icon = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(back_icon, null);
        setActionBarPanel(null, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter,
                    View view, int position) {
                if (type == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showActionBar(false);
        // The path may be null when the extra is absent; createBitmap returns null for a null
        // path, and that finishes the host below.
        imageUrl = getActivity().getIntent().getStringExtra(IMAGEURL);

        // Yields 0, 90, 180 or 270; 0 also covers an unreadable tag and any orientation other than
        // the three rotations, so such images are shown as stored.
        int degare = readBitmapDegree(imageUrl);
        Bitmap initBitmap = null;
        initBitmap = createBitmap(imageUrl);
        if (initBitmap != null) {
            // Rotation is skipped at 0 so that no second bitmap is created.
            if (degare == 0) {

                imageView.setImageBitmap(initBitmap);
            } else {

                // For example, a 4000x3000 image tagged ROTATE_90 becomes a 3000x4000 bitmap.
                Bitmap b = rotateBitmap(degare, initBitmap);
                imageView.setImageBitmap(b);
            }
        } else {
            // A null path, a missing file or undecodable data closes the screen; no result is set
            // on this path.
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBt) {
            getActivity().finish();
            getActivity().setResult(Activity.RESULT_CANCELED);
        } else if (id == R.id.sureBt) {
            Intent intent = new Intent();
            Bitmap bitmap = imageView.clip();
            // The random UUID name means each confirm writes a new file; earlier outputs are
            // neither overwritten nor removed.
            String filePath = Environment.getExternalStorageDirectory() + "/" + UUID.randomUUID() + ".jpg";
            saveBitmap(bitmap, filePath);
            // The caller gets the path under "img"; a failed write leaves no file and cancels.
            if (!new File(filePath).exists()) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                return;
            }
            intent.putExtra("img", filePath);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Deletes any file at the path, then writes the bitmap as JPEG at quality 10 of 100, which
     * gives small files with heavy compression loss. On any IOException, including compress
     * returning false or close failing, the file is deleted, so callers can test whether the file
     * exists to learn whether the write succeeded.
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out))
                throw new IOException("compress returned false");

            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    file.delete();
                }
            }
        }
    }

    /**
     * Decodes the whole file at full resolution (inSampleSize 1) through its file descriptor. It
     * returns null for a null path, for an IOException such as a missing file, or when
     * BitmapFactory cannot decode the data. The stream is closed in every case.
     */
    private Bitmap createBitmap(String pathName) {
        if (pathName == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();

        opts.inSampleSize = 1;

        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        opts.inDither = false;

        opts.inPurgeable = true;
        FileInputStream ins = null;
        Bitmap bitmap = null;
        try {
            ins = new FileInputStream(pathName);

            bitmap = BitmapFactory.decodeFileDescriptor(ins.getFD(), null, opts);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. A missing tag defaults to
     * ORIENTATION_NORMAL and therefore 0; an IOException while reading is logged and also yields
     * 0.
     */
    private int readBitmapDegree(String filePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Rotates the full bitmap about the origin; createBitmap sizes the result to the rotated
     * bounds and shifts it to start at 0,0. Filtering is off, which leaves right-angle turns
     * pixel-exact.
     */
    private Bitmap rotateBitmap(int angle, Bitmap bitmap) {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

}
