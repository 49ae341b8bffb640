package com.minofen.videoclaim.mvp.presenter;

//提供默认的dialog接口
public class DefaultDialogPresenter extends DialogPresenter {
}
