/*
 * Hosts a product-list fragment and an asset fragment in one container and switches between them
 * by showing one and hiding the other rather than replacing them. bindContainer adds both
 * fragments once, then asks the controller to select tab 0. currentFragment records the fragment
 * assigned for the chosen position. There is no presenter, since createPresenter returns null.
 */
package com.minofen.finance.financailpro.activity;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.MvcFragBase;
import com.minofen.base.mvp.mvc.ViewController;
import com.minofen.finance.financailpro.fragment.MyAssetsFragment;
import com.minofen.finance.financailpro.fragment.ProListFragment;
import com.minofen.finance.financailpro.viewcontroller.FinanHomeViewController;

/**
 * 理财主页
 */
public class FinanHomeActivity extends ControllerActivity {
    public static final String ACTION_URI = "zaapp://zai.financial.home";
    private MvcFragBase currentFragment;
    /**
     * Both fragments are created with the activity and stay added for its lifetime, because
     * switching only shows and hides them.
     */
    private MvcFragBase assetsFragment = new MyAssetsFragment();
    private MvcFragBase proListFragment = new ProListFragment();

    @Override
    protected BasePresenter createPresenter() {
        //实现Presenter创建逻辑，由子类指定Presenter的具体类型
        return null;
    }

    @Override
    protected ViewController initActivity() {
        //返回初始化Activity父级界面视图控制器
        return createViewController();
    }

    protected FinanHomeViewController createViewController() {
        //初始化Activity父级试图控制器
        FinanHomeViewController homeViewController = new FinanHomeViewController(this, new FinanHomeViewController.FinanHomeAction() {
            @Override
            public void onTabSelected(int position) {
                currentFragment = position == 0 ? proListFragment : assetsFragment;
                MvcFragBase newCurrent = position == 1 ? proListFragment : assetsFragment;
                // One transaction shows the fragment picked for this position and hides the other;
                // both must already have been added by bindContainer.
                getSupportFragmentManager().beginTransaction().show(newCurrent).hide(currentFragment).commit();
            }

            @Override
            public void bindContainer(FinanHomeViewController controller, int containerId) {
                // Both fragments go into the same container in one commit, proListFragment first,
                // before tab 0 is selected.
                getSupportFragmentManager().beginTransaction().add(containerId, proListFragment).add(containerId, assetsFragment).commit();
                controller.selectTab(0);
            }
        });
        return homeViewController;
    }
}
