/*
 * Drives a tabbed news screen in which each ViewPager page is a pull-up-to-load list of CMS items.
 * init first installs four placeholder tabs. onProgramsLoaded takes the child list of the first
 * returned program and requests page one of each child through the activity's NewsModel.
 * onChildLoaded puts each returned child into its slot in childPrograms; once the shared
 * NewsLoadCounter.loadedCount reaches the child count, it installs the real tabs and hides the
 * loading view. After that, each tab fetches further pages through its own load-more listener,
 * which appends them to that tab's NewsItemAdapter.
 */
package com.minofen.policy.news;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.views.PullUpLoadMoreListView;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;

public class NewsPresenter extends ActivityHelper {

    /**
     * Children of the first program in the programs response, kept in request order, and null
     * until onProgramsLoaded gets a non-null child list. onChildLoaded replaces entries in place
     * with the loaded versions, so the real tabs come out in the same order the children were
     * requested.
     */
    private ArrayList<CMSProgram> childPrograms;
    /**
     * One adapter serves both the placeholder tabs and the real tabs: its programs list is swapped
     * and the adapter is set on the ViewPager again.
     */
    private final ProgramPagerAdapter pagerAdapter = new ProgramPagerAdapter();
    /**
     * Set once the real tabs are shown; after that, onChildLoaded returns false for every call.
     */
    private boolean loaded = false;
    /**
     * The same object as the constructor's base, so the cast throws for any ActivityBase that is
     * not a ZANewsActivity.
     */
    private ZANewsActivity newsActivity;

    protected NewsPresenter(ActivityBase base) {
        super(base);
        newsActivity = (ZANewsActivity) base;
    }

    /**
     * Each page inflates its own list and adapter from one program and pages in more items as the
     * user scrolls up; the only paging state kept across a destroy and re-create of a page is
     * program.page.
     */
    private class ProgramPagerAdapter extends PagerAdapter {
        ArrayList<CMSProgram> programs;

        @Override
        public int getCount() {
            // A null programs list means zero pages rather than an exception.
            return programs == null ? 0 : programs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated layout itself as the page key, so comparing by
            // identity is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View layout = LayoutInflater.from(context).inflate(R.layout.item_news_list, container, false);

            PullUpLoadMoreListView listView = layout.findViewById(R.id.list);
            final NewsItemAdapter adapter = new NewsItemAdapter();
            final CMSProgram program = programs.get(position);
            // The cast needs the material list to be an ArrayList; a null list is fine, because
            // NewsItemAdapter treats null as empty.
            adapter.items = (ArrayList<CMSItem>) program.getMaterialVOList();
            listView.setAdapter(adapter);
            listView.initFooter(context);
            // Paging continues from the page number stored on the program, so a re-created page
            // does not start again from page one.
            listView.page = program.page;
            listView.setOnLoadMoreListener(new PullUpLoadMoreListView.LoadMoreListener(listView) {
                @Override
                public void onLoadMore() {
                    // The page number goes up before the request and is then saved on the program,
                    // e.g. page 1 becomes 2 and page "2" is requested; listView is passed as the
                    // callback for the reply.
                    final int page = ++listView.page;
                    ((NewsModel)newsActivity.presenter).requestProgram(2, program.getCode(), "1", "10", "" + page, listView);
                    program.page = page;
                }

                @Override
                public void onDataLoaded(int action, Object data) {

                    if (!(data instanceof CMSProgram)) {
                        return;
                    }

                    CMSProgram newProgram = (CMSProgram) data;
                    if (newProgram.cmsProgram == null) {
                        return;
                    }

                    CMSProgram childProgram = newProgram.cmsProgram;
                    if (childProgram.getMaterialVOList() != null) {
                        // items is null when the program came with no material list, so it is
                        // created here before appending.
                        if (adapter.items == null) {
                            adapter.items = new ArrayList<>();
                        }
                        adapter.items.addAll(childProgram.getMaterialVOList());
                    }
                    adapter.notifyDataSetChanged();
                    // Load-more stays on only when this reply held exactly 10 items, the same "10"
                    // passed in the request. For example, a reply of 7 items, or a null list, ends
                    // paging for this tab.
                    listView.setLoadMoreEnabled(childProgram.getMaterialVOList() != null && childProgram.getMaterialVOList().size() == 10);
                }
            });
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return programs.get(position).getTitle();
        }
    }

    /**
     * Backs one tab's list. Every row is freshly inflated through createItemView, and its layout
     * depends on the item's show type.
     */
    private class NewsItemAdapter extends BaseAdapter {
        ArrayList<CMSItem> items;

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null list or for a position past the end, instead of throwing.
            return items == null || position > (items.size() - 1) ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CMSItem item = (CMSItem) getItem(position);
            // Show type "1" picks item_news_1; "0", and any other value, ends up in the default
            // branch with item_news_2.
            int type = -1;
            switch (item.getShowType()) {
                case "1":
                    type = 0;
                    break;
                case "0":
                    type = 1;
                    break;
            }

            View view;
            switch (type) {
                case 0:
                    view = createItemView(convertView, item, R.layout.item_news_1, parent);
                    break;
                default:
                    view = createItemView(convertView, item, R.layout.item_news_2, parent);
                    break;
            }
            return view;
        }
    }

    /**
     * Fills the image, name, source and publish time of a row, and makes a tap open the item
     * through CmsNavigator with the presenter's context.
     */
    @NonNull
    private View createItemView(View convertView, final CMSItem item, int resId, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(resId, parent, false);
        SimpleDraweeView image = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.t1);
        TextView subtitle = view.findViewById(R.id.t2);
        TextView subtitle_two = view.findViewById(R.id.t3);
        image.setImageURI(item.getIconImgUrl());
        title.setText(item.getName());
        // With no source, t2 is hidden and only the publish time shows, in t3; otherwise t2 holds
        // the source and t3 the time.
        if (TextUtils.isEmpty(item.materialSource)) {
            subtitle_two.setText(item.getPublishTime());
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(item.materialSource);
            subtitle_two.setText(item.getPublishTime());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CmsNavigator.getInstance().jump(context,item);
            }
        });
        return view;
    }

    // placeholder tabs shown until the real programs have loaded
    private ArrayList<CMSProgram> initHolder() {
        ArrayList<CMSProgram> list = new ArrayList<>();

        CMSProgram item1 = new CMSProgram();
        CMSProgram item2 = new CMSProgram();
        CMSProgram item3 = new CMSProgram();
        CMSProgram item4 = new CMSProgram();

        item1.title = "精选";
        item2.title = "健康营";
        item3.title = "放心行";
        item4.title = "安全驾";

        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);

        return list;
    }

    /**
     * Uses only the first program in the bean. A failed checkResult, a non-bean object, a null or
     * empty list, a null first entry or a null child list each end the call quietly. Each child is
     * requested with action 2 and page "1", with the activity as the callback, so the replies come
     * back through ZANewsActivity.onDataBack into onChildLoaded.
     */
    public void onProgramsLoaded(Object obj, int errorCode, String errorMessage) {

        if (checkResult(errorCode, errorMessage) && obj instanceof CMSProgramBean) {
            final CMSProgramBean programBean = (CMSProgramBean) obj;
            if (programBean.getCmsProgram() == null || programBean.getCmsProgram().isEmpty() || programBean.getCmsProgram().get(0) == null) {
                return;
            }

            CMSProgram program = programBean.getCmsProgram().get(0);
            childPrograms = (ArrayList<CMSProgram>) program.getChildProgramList();
            if (childPrograms == null) {
                return;
            }

            for (CMSProgram childProgram : childPrograms) {
                ((NewsModel) newsActivity.presenter).requestProgram(2, childProgram.getCode(), "1", "10", "1", newsActivity);
            }
        }
    }

    /**
     * Matches the returned child to its slot by code and replaces that slot. Returns true only on
     * the call that completes the set: with four children, the fourth matched reply brings
     * loadedCount to 4 and shows the tabs. A reply whose code matches no slot returns false
     * without counting.
     */
    public boolean onChildLoaded(Object objSelector, Object objAll) {
        if (childPrograms == null || !(objAll instanceof CMSProgram) || ((CMSProgram) objAll).cmsProgram == null || loaded) {
            return false;
        }

        CMSProgram childProgram = ((CMSProgram) objAll).cmsProgram;
        for (int i = 0; i < childPrograms.size(); i++) {
            CMSProgram program = childPrograms.get(i);
            if (program.getCode() != null && childProgram.getCode() != null && program.getCode().equals(childProgram.getCode())) {
                childPrograms.set(i, childProgram);
                break;
            }

            // The last slot was reached with no match, so this reply is not one of the requested
            // children.
            if (i == childPrograms.size() - 1) {
                return false;
            }
        }

        // show the real tabs once every child program has arrived
        if (++NewsLoadCounter.loadedCount == childPrograms.size()) {
            // Setting the adapter again makes the ViewPager rebuild its pages from the real
            // programs, and the indicator is told to redraw its tabs.
            pagerAdapter.programs = childPrograms;
            newsActivity.viewPager.setAdapter(pagerAdapter);
            newsActivity.pagerIndicator.notifyDataSetChanged();
            newsActivity.hideLoading();
            loaded = true;
            return true;
        }

        return false;
    }

    /**
     * Sending setTitle through init means that setting the title also installs the placeholder
     * tabs.
     */
    @Override
    public Object setTitle(String title) {
        return init(title);
    }

    /**
     * Shows the placeholder tabs, keeps up to three pages on each side of the current one alive,
     * and binds the indicator before passing the title to the base. The cast assumes the base
     * setTitle returns this presenter.
     */
    public NewsPresenter init(String title) {
        pagerAdapter.programs = initHolder();
        newsActivity.viewPager.setAdapter(pagerAdapter);
        newsActivity.viewPager.setOffscreenPageLimit(3);
        newsActivity.pagerIndicator.setViewPager(newsActivity.viewPager);
        return (NewsPresenter) super.setTitle(title);
    }
}
