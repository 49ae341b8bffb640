/*
 * Keeps one eagerly created shared instance that opens the family page URL held in its family info
 * through a new Router.
 */
package com.minofen.insurance.ui.widget;

import android.content.Context;

import com.minofen.base.manager.Router;
import com.minofen.insurance.data.GotoFamilyInfo;

/**
 * 我的：单例的跳转家庭页的工具类
 */

public class GotoFamilyManager {

    private GotoFamilyManager(){}
    private static GotoFamilyManager instance =  new GotoFamilyManager();

    public static GotoFamilyManager getInstance(){return instance;}

    /**
     * Null until assigned from within this package; while it is null, openFamilyPage silently does
     * nothing.
     */
    GotoFamilyInfo familyInfo;

    public void openFamilyPage(Context context){
        if( familyInfo != null ){
            Router router = new Router();
            router.navigate(context,familyInfo.mineFamilyUrl);
        }
    }

}
