package com.minofen.insurance.module.travel.compnoent;

import android.content.Context;

import com.minofen.insurance.datatransaction.CmsProgramResponse;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the travel screens' CMS answers into the lists their sections show: a program answer
 * (requestCmsProgram, one program per requested key) gives its materials or its child programs
 * (the product tabs), a page answer (requestCmsData) its content list (the news). An answer of
 * another shape, or without the part asked for, gives null, which the sections ignore.
 */
public class TravelDataConverter {

    private final Context context;

    public TravelDataConverter(Context context) {
        this.context = context;
    }

    /**
     * The materials of the answer's first program.
     */
    public ArrayList<CMS.CMSItem> parseCms(Object data) {
        CMS program = firstProgram(data);
        return program == null ? null : toList(program.getMaterialVOList());
    }

    /**
     * The child programs of the answer's first program, one per product tab.
     */
    public ArrayList<CMS> parseProducts(Object data) {
        CMS program = firstProgram(data);
        return program == null ? null : toList(program.getChildProgramList());
    }

    /**
     * The content list of a page answer.
     */
    public ArrayList<CMS.CMSItem> parseZiXun(Object data) {
        if (!(data instanceof CMS)) {
            return null;
        }
        return toList(((CMS) data).getContentList());
    }

    private CMS firstProgram(Object data) {
        if (!(data instanceof CmsProgramResponse)) {
            return null;
        }
        List<CMS> programs = ((CmsProgramResponse) data).getCmsProgram();
        if (programs == null || programs.isEmpty()) {
            return null;
        }
        return programs.get(0);
    }

    private static <T> ArrayList<T> toList(List<T> list) {
        if (list == null) {
            return null;
        }
        return list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<T>(list);
    }
}
