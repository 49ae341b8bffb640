package com.minofen.insurance.module.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minofen.insurance.datatransaction.CmsProgramResponse;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The news page's title and tabs. The tabs are the child programs of the headline program (or the
 * programs themselves when it has none), one page each listing the program's items by name; a
 * tapped item opens its link. A page asks for its program again the first time it is shown; the
 * answer comes back under the program's code as tag and refills the page.
 */
public class TabTitleHelper {

    private final ZANewsFragment fragment;
    private final List<CMS> tabs = new ArrayList<>();
    private final Map<String, ArrayAdapter<CMS.CMSItem>> pages = new HashMap<>();
    private final List<String> requested = new ArrayList<>();
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            requestPage(position);
        }
    };

    public TabTitleHelper(ZANewsFragment fragment) {
        this.fragment = fragment;
    }

    public TabTitleHelper setTitle(String title) {
        fragment.setActionBarTitle(title);
        return this;
    }

    /**
     * The answer of the tab request: a failure shows its message, an answer builds the pages.
     */
    public void onTabsLoaded(Object data, int resultCode, String resultMsg) {
        if (resultCode != 0 || !(data instanceof CmsProgramResponse)) {
            fragment.showResultMessage(resultMsg, false);
            return;
        }
        List<CMS> programs = ((CmsProgramResponse) data).getCmsProgram();
        tabs.clear();
        pages.clear();
        requested.clear();
        if (programs != null && !programs.isEmpty()) {
            List<CMS> children = programs.get(0).getChildProgramList();
            tabs.addAll(children != null && !children.isEmpty() ? children : programs);
        }
        ViewPager viewPager = fragment.viewPager;
        viewPager.setAdapter(new TabPagerAdapter());
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        fragment.pagerIndicator.setViewPager(viewPager);
        fragment.pagerIndicator.notifyDataSetChanged();
        requestPage(0);
    }

    /**
     * A program's items, answered under its code, refill that program's page.
     */
    public void onEventData(Object eventTag, Object data) {
        ArrayAdapter<CMS.CMSItem> page = pages.get(eventTag);
        if (page == null || !(data instanceof CMS)) {
            return;
        }
        page.clear();
        List<CMS.CMSItem> items = itemsOf((CMS) data);
        if (items != null) {
            page.addAll(items);
        }
    }

    private void requestPage(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        String code = tabs.get(position).getCode();
        if (code == null || requested.contains(code)) {
            return;
        }
        requested.add(code);
        fragment.getModuleDataServiceMgr().getMainCMS(code, "0", "", "");
    }

    private static List<CMS.CMSItem> itemsOf(CMS program) {
        List<CMS.CMSItem> items = program.getMaterialVOList();
        return items != null && !items.isEmpty() ? items : program.getContentList();
    }

    private class TabPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CMS tab = tabs.get(position);
            final ArrayAdapter<CMS.CMSItem> adapter = new ArrayAdapter<CMS.CMSItem>(container.getContext(),
                    android.R.layout.simple_list_item_1, android.R.id.text1, new ArrayList<CMS.CMSItem>()) {
                @Override
                public View getView(int itemPosition, View convertView, ViewGroup parent) {
                    View row = super.getView(itemPosition, convertView, parent);
                    ((TextView) row).setText(getItem(itemPosition).getName());
                    return row;
                }
            };
            ArrayAdapter<CMS.CMSItem> previous = tab.getCode() != null ? pages.get(tab.getCode()) : null;
            if (previous != null) {
                for (int i = 0; i < previous.getCount(); i++) {
                    adapter.add(previous.getItem(i));
                }
            } else {
                List<CMS.CMSItem> items = itemsOf(tab);
                if (items != null) {
                    adapter.addAll(items);
                }
            }
            if (tab.getCode() != null) {
                pages.put(tab.getCode(), adapter);
            }
            ListView list = new ListView(container.getContext());
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    CMS.CMSItem item = adapter.getItem(itemPosition);
                    CmsItemNavigator.with(fragment.getActivity()).from(fragment)
                            .open(item, item.isNeedLogin()).start();
                }
            });
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
