/*
 * Inherits every ClaimDialogHelper dialog unchanged and adds no members.
 */
package com.minofen.videoclaim.mvp.dialog;

public class DefaultClaimDialogHelper extends ClaimDialogHelper{
}
