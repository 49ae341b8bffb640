package com.minofen.reactnative;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;

import java.util.LinkedList;
import java.util.List;

/**
 * The diff-match-patch engine that turns the common bundle and a downloaded text patch into a
 * route's bundle (ReactGoogleDiffPatch.merge); the work is done by the served library.
 */
public class ZADiffMatchPatch {
    private final DiffMatchPatch engine = new DiffMatchPatch();

    /**
     * Reads patches from their text form; throws IllegalArgumentException on malformed text.
     */
    public List<DiffMatchPatch.Patch> patchFromText(String text) {
        return engine.patchFromText(text);
    }

    /**
     * Returns {patched text, boolean[] of which patches applied}.
     */
    public Object[] patchApply(LinkedList<DiffMatchPatch.Patch> patches, String text) {
        return engine.patchApply(patches, text);
    }
}
