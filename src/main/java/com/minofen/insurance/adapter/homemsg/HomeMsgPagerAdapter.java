package com.minofen.insurance.adapter.homemsg;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.minofen.insurance.ui.fragment.NewHomeMsgNotificationFragment;
import com.minofen.insurance.ui.fragment.NewHomeMsgServiceAccountFragment;

/**
 * The two pages of NewHomeMsgPreviewActivity, in the order of its tabs: the notifications (通知)
 * and the service accounts (服务号). The fragments are created once.
 */
public class HomeMsgPagerAdapter extends FragmentPagerAdapter {

    Context context;
    public NewHomeMsgNotificationFragment notificationFragment;
    public NewHomeMsgServiceAccountFragment serviceAccountFragment;

    public HomeMsgPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        notificationFragment = NewHomeMsgNotificationFragment.newInstance();
        serviceAccountFragment = NewHomeMsgServiceAccountFragment.newInstance();
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? notificationFragment : serviceAccountFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
