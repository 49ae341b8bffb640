package com.minofen.reactnative;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;

/**
 * The diff-match-patch engine that turns the common bundle and a downloaded text patch into a
 * route's bundle (ReactGoogleDiffPatch.merge).
 */
public class ZADiffMatchPatch extends DiffMatchPatch {
}
