/*
 * Adds three activity routes, each tagged with the group name "base" that RouterInit uses to find
 * this class by reflection; the patch check at the top works as in the app group.
 */
package com.minofen.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.annoation.RouterMeta;
import com.minofen.base.picture.PictureClipper;
import com.minofen.base.picture.PicturePreviewer;
import com.minofen.base.picture.PictureSelector;

import java.util.Map;

public class MinofenRouterGroupbase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadInto(Map<String, RouterMeta> atlas) {
        // When a patch claims this method, none of the three keys are added, so equal keys from
        // groups loaded earlier stay in the map.
        if (PatchProxy.proxy(new Object[]{atlas}, null, changeQuickRedirect, true, 15609, new Class[]{Map.class}, Void.TYPE).isSupported) {
            return;
        }
        atlas.put("zaapp://zai.picture.clip", RouterMeta.create(RouterMeta.Type.ACTIVITY, PictureClipper.class, "base"));
        atlas.put("zaapp://zai.img.preview", RouterMeta.create(RouterMeta.Type.ACTIVITY, PicturePreviewer.class, "base"));
        atlas.put("zaapp://zai.picture.pick", RouterMeta.create(RouterMeta.Type.ACTIVITY, PictureSelector.class, "base"));
    }
}
