/*
 * Data model for a response that lists web resource modules, each with a manifest whose resources
 * carry a type, a URL and an MD5 string. All four classes implement Serializable, and the fields
 * have no setters.
 */
package com.minofen.user.webview.cache.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class WebResourceListResponse extends ResponseBase implements Serializable {

    private List<WebResourceList> data;

    public List<WebResourceList> getData() {
        return data;
    }

    public static class WebResourceList implements Serializable {

        private String id;
        private String moduleName;
        /**
         * Exposed through getManifest; id and moduleName have no getters at all.
         */
        private WebResourceManifest h5Manifest;

        public WebResourceManifest getManifest() {
            return h5Manifest;
        }
    }

    public static class WebResourceManifest implements Serializable {
        /**
         * Has no getter, so callers only reach the resource list.
         */
        private String basePath;
        private List<Resource> resources;

        public List<Resource> getResources() {
            return resources;
        }
    }

    public static class Resource implements Serializable {
        private String type;
        private String url;
        /**
         * Kept as delivered; nothing here checks it against downloaded content.
         */
        private String md5;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }
}
