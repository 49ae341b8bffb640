/*
 * Empty common parent for the module's platform fragments; adds no behavior.
 */
package com.minofen.finance.base;

import android.app.Fragment;

public class BaseFragment extends Fragment {

}
