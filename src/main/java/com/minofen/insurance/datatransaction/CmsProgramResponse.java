package com.minofen.insurance.datatransaction;

import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.Response;

import java.util.List;

/**
 * The answer of a CMS program request for several codes (ServiceDataMgrVersion200.requestCmsProgram):
 * one CMS program per code.
 */
public class CmsProgramResponse extends Response {

    private static final long serialVersionUID = 1L;

    private List<CMS> cmsProgram;

    public List<CMS> getCmsProgram() {
        return cmsProgram;
    }
}
