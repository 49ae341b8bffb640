/*
 * Response listing claim entry points, each with its code, name, target, claim count, image and
 * extra info.
 */
package com.minofen.policy.claim.data;

import android.annotation.SuppressLint;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

/**
 * 理赔入口返回信息
 */
@SuppressLint("ParcelCreator")
public class ClaimMenuResourceResponse extends ResponseBase {

    public List<ClaimMenuResourceBean> result;

    /**
     * Static nested class, so it serializes without an outer instance; extraInfo, when not null,
     * must also be Serializable.
     */
    public static class ClaimMenuResourceBean implements Serializable {

        public String entranceCode;//入口代码
        public String entranceName;//入口名称
        public String gotoUrl;//入口指向
        public int claimNum;//理赔数量
        public String imageUrl;//入口图片地址
        public ExtraInfo extraInfo; //extraInfo额外的信息

    }

}
