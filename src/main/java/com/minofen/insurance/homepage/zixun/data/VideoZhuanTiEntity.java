package com.minofen.insurance.homepage.zixun.data;

/**
 * 视频精选专题
 */
public class VideoZhuanTiEntity extends ZXZhuanTiDto {

}
