package com.minofen.appbasemodule.appcore;

/**
 * 可写成 ZAParcel 交给原生层的数据。
 */
public interface IZAParcel {

    /** 按固定顺序写出的数据，每次调用生成新的 ZAParcel */
    ZAParcel toZAParcelData();

    /** 释放 toZAParcelData 生成的数据 */
    void recycle();
}
