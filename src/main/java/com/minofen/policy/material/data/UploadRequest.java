/*
 * Mutable holder with public fields describing one file upload.
 */
package com.minofen.policy.material.data;

import java.io.File;

public class UploadRequest {
    public String photoKey;
    public String uploadSystem;
    public String fileType;
    public File localFile;
}
