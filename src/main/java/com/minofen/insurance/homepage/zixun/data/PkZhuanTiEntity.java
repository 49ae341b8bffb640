package com.minofen.insurance.homepage.zixun.data;

/**
 * PK擂台专题
 */
public class PkZhuanTiEntity extends ZXZhuanTiDto {

}
