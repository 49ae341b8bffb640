/*
 * The upload request carries a local File with its type, claim system and claim code; the response
 * returns only the stored image's path.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.File;

public class UploadImg {

    public static class UploadImgRequest extends Request {
        public File picFile;  // 图片文件
        public String picType;  // 图片类型
        public String claimSystem;  // 赔案系统
        public String claimCode; // 主报案号

    }

    public static class UploadImgResponse extends Response {
        public String picFileUrl; // 图片路径

    }
}
