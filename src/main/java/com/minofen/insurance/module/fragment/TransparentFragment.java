/*
 * An empty fragment that inherits all behaviour from its base class, registered under its own log
 * page name.
 */
package com.minofen.insurance.module.fragment;

import com.minofen.appbasemodule.applog.LogPageName;

@LogPageName(name = "TransparentFragment")
public class TransparentFragment extends FragmentBaseAll {
}
