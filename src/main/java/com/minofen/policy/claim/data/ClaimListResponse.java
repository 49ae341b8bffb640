/*
 * Paged claim list response. result holds the total count, total pages, page number and page size,
 * the claim rows, and a separate folded claim list, all exposed through getters only.
 */
package com.minofen.policy.claim.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class ClaimListResponse extends ResponseBase implements Serializable {
    public ClaimListResult result;

    /**
     * Fields are private with no setters, so they are filled only when the response is
     * deserialized.
     */
    public class ClaimListResult implements Serializable {
        private int total;
        private int totalPages;
        private int pageNo;
        private int pageSize;
        private List<ClaimListInfo> rows;

        private List<FolderClaimListInfo> foldClaimList;   //折叠的理赔列表

        public List<ClaimListInfo> getClaimList() {
            return rows;
        }

        /**
         * The folded list is separate from rows; getClaimList does not include it.
         */
        public List<FolderClaimListInfo> getFoldClaimList() {
            return foldClaimList;
        }

        /**
         * Returns the totalPages field despite the singular method name.
         */
        public int getTotalPage() {
            return totalPages;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }
    }
}
