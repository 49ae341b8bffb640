/*
 * Reply to starting an analysis, giving its analysis number and status.
 */
package com.minofen.policy.safe.data;

import com.minofen.base.network.ResponseBase;

public class TiggerAnalyzeResponse extends ResponseBase {
    public String analysisNo;
    public int analysisStatus;
}
