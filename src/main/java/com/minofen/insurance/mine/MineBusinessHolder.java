/*
 * Renders the reminder card of the profile list from a MyRemindBusinessInfo. bindData counts
 * item.body.rows and draws one of three layouts into the holder's content container: an empty
 * state, one reminder, or two reminders with a "more" link. For each reminder row shown, the first
 * content entry is split across up to four text views by fillTexts and the second fills the
 * description line. A button-type entry makes the row open its goToUrl. Every render clears the
 * container first, so rebinding a recycled holder replaces its views rather than stacking them.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.data.MyRemindBusinessBean;
import com.minofen.insurance.mine.data.MyRemindBusinessContentBean;
import com.minofen.insurance.mine.data.MyRemindBusinessInfo;
import com.minofen.insurance.mine.data.RemindCommonContentBean;
import com.minofen.insurance.mine.morebusiness.RemindContentRenderer;

import java.util.ArrayList;
import java.util.List;

public class MineBusinessHolder extends MineItemHolder {

    /**
     * Created in the constructor; all show methods draw into holder.content, so it must exist
     * before any bind.
     */
    BusinessViewHolder holder;

    public MineBusinessHolder(Context context, ViewGroup parent, int layout) {
        super(context, parent, layout);
        holder = new BusinessViewHolder(itemView, this);
    }

    /**
     * Non-static inner class tied to its wrapper; binding goes back to the wrapper through owner
     * with an empty payload.
     */
    class BusinessViewHolder extends RecyclerView.ViewHolder {

        MineBusinessHolder owner;

        LinearLayout content;

        BusinessViewHolder(View itemView, MineBusinessHolder owner) {
            super(itemView);
            this.owner = owner;

            content = itemView.findViewById(R.id.content);
        }

        public void bind(MyRemindBusinessInfo info) {
            try {
                owner.bindData(info, new ArrayList<>());
            } catch (Exception e) {
                // Only the message is logged; the row keeps whatever was already drawn.
                LogUtils.error(e.getMessage());
            }
        }
    }

    /**
     * Used for zero rows, a missing body or rows list, and data that is not a
     * MyRemindBusinessInfo.
     */
    private void showEmpty() {
        holder.content.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.mine_no_business_layout, null);
        holder.content.addView(view);
    }

    /**
     * Writes one line into tv from the first element of bean.content: its desc for content-type
     * entries, or key then value for key-value entries, e.g. "Due: " and "5 days" gives "Due: 5
     * days". Other types, an empty list or a null desc leave tv unchanged.
     */
    private void bindContentText(TextView tv, MyRemindBusinessContentBean bean) {
        if (tv != null && bean != null) {
            GsonUtils.toJson(bean.content);

            if (RemindContentRenderer.isContentType(bean.contentType)) {
                List<RemindCommonContentBean> contentList = bean.content;
                if (contentList != null && contentList.size() > 0) {
                    RemindCommonContentBean commonContentBean = contentList.get(0);
                    if (commonContentBean.desc != null) {
                        tv.setText("" + commonContentBean.desc);
                    }
                }
            } else if (RemindContentRenderer.isKeyValueType(bean.contentType)) {
                List<RemindCommonContentBean> contentList = bean.content;
                if (contentList != null && contentList.size() > 0) {
                    RemindCommonContentBean commonContentBean = contentList.get(0);
                    tv.setText(commonContentBean.key + commonContentBean.value);
                }
            }
        }
    }

    /**
     * Single-reminder layout: row 0 supplies title, update time, the split message from
     * contentList[0] and the description from contentList[1].
     */
    private void showOneBusiness(MyRemindBusinessInfo item) {
        holder.content.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.mine_have_one_business, null);
        holder.content.addView(view);

        TextView time_title = view.findViewById(R.id.time_title);
        TextView time = view.findViewById(R.id.time);
        TextView title = view.findViewById(R.id.title);
        TextView msg = view.findViewById(R.id.msg);
        TextView msg1 = view.findViewById(R.id.msg1);
        TextView msg2 = view.findViewById(R.id.msg2);
        TextView msg3 = view.findViewById(R.id.msg3);
        View itemLayout = view.findViewById(R.id.itemview);
        TextView des = view.findViewById(R.id.des);
        // Views are looked up before these checks, so with no usable row the inflated layout
        // simply keeps its default texts.
        if (item != null && item.body != null && item.body.rows != null) {
            if (item.body.rows.size() > 0) {
                MyRemindBusinessBean bean = item.body.rows.get(0);
                title.setText("" + bean.title);
                if (bean.updateTime != null) {
                    time.setText(bean.updateTime);
                }
                if (bean.contentList != null) {
                    ArrayList<MyRemindBusinessContentBean> contentList = bean.contentList;
                    if (contentList.size() > 0) {
                        MyRemindBusinessContentBean contentBean = contentList.get(0);
                        TextView[] txts = {msg, msg1, msg2, msg3};
                        fillTexts(txts, contentBean);
                    }

                    // The description needs a second content entry; with only one, des keeps its
                    // layout text.
                    if (contentList.size() > 1) {
                        MyRemindBusinessContentBean contentBean = contentList.get(1);
                        bindContentText(des, contentBean);
                    }

                    bindItemClick(contentList, itemLayout);
                }
            }
        }
    }

    /**
     * Looks at every content entry for a button type and sets a listener that routes to that
     * button's goToUrl. A later button replaces an earlier one's listener, so the last button-type
     * entry with content wins. The freshly inflated view gets no listener here when there is no
     * button.
     */
    private void bindItemClick(ArrayList<MyRemindBusinessContentBean> contentList, View itemLayout) {
        if (contentList != null) {
            for (MyRemindBusinessContentBean content : contentList) {
                if (RemindContentRenderer.isButtonType(content.contentType)) {
                    if (content.content != null && content.content.size() > 0) {
                        RemindCommonContentBean contentBean = content.content.get(0);
                        itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty goToUrl makes the click do nothing.
                                if (contentBean != null && !TextUtils.isEmpty(contentBean.goToUrl)) {
                                    new Router().navigate(context, contentBean.goToUrl);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Two-reminder layout: rows 0 and 1 fill the first and second blocks just as showOneBusiness
     * fills its single block, each with its own click target. Further rows are not drawn and are
     * only signalled by the "more" link.
     */
    private void showTwoBusiness(MyRemindBusinessInfo item) {
        holder.content.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.mine_have_two_business_layout, null);
        holder.content.addView(view);

        //业务1
        View first_layout = view.findViewById(R.id.first_layout);
        //业务2
        View sec_layout = view.findViewById(R.id.sec_layout);
        //更多业务
        View goto_view = view.findViewById(R.id.goto_more_business);

        // Both blocks reuse the same child ids, so each lookup is scoped to its own block, not to
        // the whole view.
        TextView firstTime = first_layout.findViewById(R.id.time);
        TextView firstTitle = first_layout.findViewById(R.id.title);
        TextView firstMsg = first_layout.findViewById(R.id.msg);
        TextView firstMsg1 = first_layout.findViewById(R.id.msg1);
        TextView firstMsg2 = first_layout.findViewById(R.id.msg2);
        TextView firstMsg3 = first_layout.findViewById(R.id.msg3);
        TextView firstDes = first_layout.findViewById(R.id.des);

        TextView secTime = sec_layout.findViewById(R.id.time);
        TextView secTitle = sec_layout.findViewById(R.id.title);
        TextView secMsg = sec_layout.findViewById(R.id.msg);
        TextView secMsg1 = sec_layout.findViewById(R.id.msg1);
        TextView secMsg2 = sec_layout.findViewById(R.id.msg2);
        TextView secMsg3 = sec_layout.findViewById(R.id.msg3);
        TextView secDes = sec_layout.findViewById(R.id.des);

        if (item != null && item.body != null && item.body.rows != null) {
            if (item.body.rows.size() > 0) {
                MyRemindBusinessBean bean = item.body.rows.get(0);
                if (bean.updateTime != null) {
                    firstTime.setText(bean.updateTime);
                }
                firstTitle.setText("" + bean.title);

                if (bean.contentList != null) {
                    ArrayList<MyRemindBusinessContentBean> contentList = bean.contentList;
                    if (contentList.size() > 0) {
                        MyRemindBusinessContentBean contentBean = contentList.get(0);
                        TextView[] txts = {firstMsg, firstMsg1, firstMsg2, firstMsg3};
                        fillTexts(txts, contentBean);
                    }

                    if (contentList.size() > 1) {
                        MyRemindBusinessContentBean contentBean = contentList.get(1);
                        bindContentText(firstDes, contentBean);
                    }

                    bindItemClick(contentList, first_layout);
                }
            }

            // Always true when reached from bindData, which calls this only for two or more rows.
            if (item.body.rows.size() > 1) {
                MyRemindBusinessBean bean = item.body.rows.get(1);
                secTitle.setText("" + bean.title);
                if (bean.updateTime != null) {
                    secTime.setText(bean.updateTime);
                }

                if (bean.contentList != null) {
                    ArrayList<MyRemindBusinessContentBean> contentList = bean.contentList;
                    if (contentList.size() > 0) {
                        MyRemindBusinessContentBean contentBean = contentList.get(0);
                        TextView[] txts = {secMsg, secMsg1, secMsg2, secMsg3};
                        fillTexts(txts, contentBean);
                    }

                    if (contentList.size() > 1) {
                        MyRemindBusinessContentBean contentBean = contentList.get(1);
                        bindContentText(secDes, contentBean);
                    }

                    bindItemClick(contentList, sec_layout);
                }
            }

            // The "more" link appears only for three or more rows: 2 rows hide it, 3 rows show it.
            if (item.body.rows.size() > 2) {
                goto_view.setVisibility(View.VISIBLE);
            } else {
                goto_view.setVisibility(View.GONE);
            }
        }

        // Set whether or not the link is visible; it opens a fixed in-app route.
        goto_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(context, "zaapp://zai.todolist");
            }
        });
    }

    @Override
    protected void bindData(Object data, List<Object> payload) {
        try {
            if (data instanceof MyRemindBusinessInfo) {
                MyRemindBusinessInfo item = (MyRemindBusinessInfo) data;
                if (item != null && item.body != null && item.body.rows != null) {
                    if (item.body.rows.size() == 0) {
                        showEmpty();
                    } else if (item.body.rows.size() == 1) {
                        showOneBusiness(item);
                    } else if (item.body.rows.size() >= 2) {
                        showTwoBusiness(item);
                    }
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        } catch (Exception ec) {
            LogUtils.error(ec.getMessage());
        }
    }

    /**
     * Splits a content-type entry's desc on the literal "%s" and interleaves the pieces with its
     * speacialDesc entries across the given views. E.g. "Pay %s by %s" with specials ["100",
     * "Friday"] and four views gives "Pay ", "100", " by ", "Friday". Since split drops trailing
     * empty pieces, a desc ending in "%s" adds no empty text. Key-value entries write key plus
     * value into the first view only.
     */
    public void fillTexts(TextView[] txts, MyRemindBusinessContentBean content) {

        if (txts != null && content != null && content.content != null) {

            if (RemindContentRenderer.isContentType(content.contentType)) {
                List<RemindCommonContentBean> values = content.content;
                if (values != null && values.size() != 0) {
                    RemindCommonContentBean value = values.get(0);
                    if (value.desc != null) {
                        String[] texts = value.desc.split("%s");

                        ArrayList<RemindCommonContentBean> spceialDescArray = value.speacialDesc;
                        int txtIndex = 0;
                        // Loops over text pieces by i, while txtIndex is a separate running slot
                        // that advances only when a view was filled; once the views run out, the
                        // remaining pieces are dropped.
                        for (int i = 0; i < texts.length; i++) {
                            String text = texts[i];
                            if (txts != null && txts.length > txtIndex) {
                                txts[txtIndex].setText("" + text);
                                txtIndex++;
                            }

                            // The i-th special part follows the i-th text piece, and only while
                            // specials remain.
                            if (spceialDescArray != null && spceialDescArray.size() > i) {
                                RemindCommonContentBean special = spceialDescArray.get(i);
                                if (txts != null && txts.length > txtIndex) {
                                    txts[txtIndex].setText("" + special.desc);
                                    if (TextUtils.isEmpty(special.fontColor) == false) {
                                        // fontColor must be a string Color.parseColor accepts,
                                        // such as "#RRGGBB"; otherwise it throws
                                        // IllegalArgumentException, which bindData's catch then
                                        // logs.
                                        txts[txtIndex].setTextColor(Color.parseColor(special.fontColor));
                                    }
                                    txtIndex++;
                                }
                            }
                        }
                    }
                }
            } else if (RemindContentRenderer.isKeyValueType(content.contentType)) {

                if (txts != null && txts.length > 0) {
                    List<RemindCommonContentBean> values = content.content;
                    if (values != null && values.size() > 0) {
                        RemindCommonContentBean value = values.get(0);
                        txts[0].setText(value.key + value.value);
                    }
                }
            }
        }
    }
}
