/*
 * Image view backed by Fresco that loads an image from a Uri or a URL string. setImageUrl parses
 * the string and passes it to setImageURI. That method builds a new controller from
 * getControllerBuilder with animations set to auto-play, hands it the current controller as the
 * old one, and installs the result.
 */
package com.minofen.finance.widget;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class FinanceImageView extends SimpleDraweeView {

    public FinanceImageView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public PipelineDraweeControllerBuilder getControllerBuilder() {
        PipelineDraweeControllerBuilder controllerBuilder = null;
        SimpleDraweeControllerBuilder scb = super.getControllerBuilder();
        // When the superclass returns null or a builder of another type, a new Fresco builder is
        // used, so the setter chain in setImageURI always has the pipeline methods.
        if (scb != null && scb instanceof PipelineDraweeControllerBuilder) {
            controllerBuilder = (PipelineDraweeControllerBuilder) scb;
        } else {
            controllerBuilder = Fresco.newDraweeControllerBuilder();
        }
        return controllerBuilder;
    }

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        DraweeController controller = getControllerBuilder()
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .setAutoPlayAnimations(true)
                .build();
        setController(controller);

    }

    public void setImageUrl(String url)
    {
        setImageURI(Uri.parse(url));
    }

}
