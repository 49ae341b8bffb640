package com.minofen.insurance.homepage.zixun.data;

/**
 * 提交擂主实体
 */
public class SubmitPkResult extends ZXZhuanTiDto.AppComponentsDTOEntity {

}
