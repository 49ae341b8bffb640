/*
 * Empty fragment whose page is logged under the name TransparentFragment.
 */
package com.minofen.insurance.module.version102.fragment;

import com.minofen.appbasemodule.applog.LogPageName;

@LogPageName(name = "TransparentFragment")
public class TransparentFragment extends FragmentBaseVersion102 {

}
