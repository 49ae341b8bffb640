/*
 * Fills a two-part row from a CMS program's child programs. A group section shows two tappable
 * cards from the child coded app_v256_group_insurance. An operation section shows a horizontal
 * list from the child coded app_v256_operation. bindProgram first checks that the first child
 * program has materials and shows or hides the row, then runs bindGroupSection and
 * bindOperationSection, each of which returns early when its child is missing. cooperationAdapter
 * persists across binds, and once it exists, an empty program no longer hides the row.
 */
package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.adapter.FloorItemAdapter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CmsNavigator;

import java.util.ArrayList;

public class CooperationFloor extends FloorHolder {

    View firstCommonTitle, secondCommonTitle;
    View leftCard, rightCard;
    TextView leftTitle, rightTitle, leftDescription, rightDescription;
    SimpleDraweeView leftImage, rightImage;
    View leftLine, rightLine;
    BetterRecyclerView cooperationList;
    /**
     * Null until the first bindOperationSection call that finds its child program. Whether it is
     * set also decides whether bindProgram hides the row on empty data.
     */
    FloorItemAdapter cooperationAdapter;

    public CooperationFloor(Context context, int viewType, ViewGroup parent) {
        super(context, viewType, parent);
    }

    /**
     * Linear search of the child programs that returns the first one whose code equals the given
     * code. It returns null when the program, its child list or the code is null, or when nothing
     * matches.
     */
    private CMSProgram findChildProgram(CMSProgram program, String code) {
        if (null == program || null == program.getChildProgramList() || null == code) {
            return null;
        }
        for (int i = 0; i < program.getChildProgramList().size(); i++) {
            if (code.equals(((CMSProgram) program.getChildProgramList().get(i)).getCode())) {
                return (CMSProgram) program.getChildProgramList().get(i);
            }
        }
        return null;
    }

    private void bindOperationSection(CMSProgram program) {
        CMSProgram operationProgram = findChildProgram(program, "app_v256_operation");
        if (null == operationProgram)
            return;
        TextView ttv = (TextView) secondCommonTitle.findViewById(R.id.title);
        // Appending an empty string turns a null title into the text "null" rather than passing
        // null to setText.
        ttv.setText(operationProgram.getTitle() + "");
        // With cooperationAdapter null, a fresh adapter is set and kept, holding a copy of the list
        // (refilling the program's own list in place would empty it). Otherwise its items
        // are replaced in place, and a null or empty list keeps the previous items.
        if (cooperationAdapter == null) {
            FloorItemAdapter adapter = new FloorItemAdapter(context, operationProgram.getMaterialVOList() == null
                    ? new ArrayList<CMSItem>() : new ArrayList<CMSItem>(operationProgram.getMaterialVOList()));
            cooperationAdapter = adapter;
            cooperationList.setAdapter(adapter);
        } else {
            if (operationProgram.getMaterialVOList() != null && operationProgram.getMaterialVOList().size() > 0) {
                cooperationAdapter.items.clear();
                cooperationAdapter.items.addAll(operationProgram.getMaterialVOList());
                cooperationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads materials 0 and 1, so a group program with fewer than two items is skipped.
     */
    private void bindGroupSection(CMSProgram program) {
        CMSProgram groupProgram = findChildProgram(program, "app_v256_group_insurance");
        if (null == groupProgram)
            return;
        if (groupProgram.getMaterialVOList() == null || groupProgram.getMaterialVOList().size() < 2)
            return;

        final CMSItem firstItem = (CMSItem) groupProgram.getMaterialVOList().get(0);
        TextView ttv = (TextView) firstCommonTitle.findViewById(R.id.title);
        ttv.setText(groupProgram.getTitle() + "");
        // Empty names and descriptions leave whatever text the recycled card showed before. Only
        // the images fall back, to a bundled drawable, when the URL is empty.
        if (!TextUtils.isEmpty(firstItem.getName()))
            leftTitle.setText(firstItem.getName());
        // adsPicName is parsed as HTML, so any markup in it is rendered as styled text.
        if (!TextUtils.isEmpty(firstItem.getAdsPicName()))
            leftDescription.setText(Html.fromHtml(firstItem.getAdsPicName()));
        if (TextUtils.isEmpty(firstItem.getImgUrl()))
            FrescoUtils.setImage(leftImage, R.drawable.company_owner);
        else
            FrescoUtils.setImage(leftImage, firstItem.getImgUrl());

        final CMSItem secondItem = (CMSItem) groupProgram.getMaterialVOList().get(1);
        if (!TextUtils.isEmpty(secondItem.getName()))
            rightTitle.setText(secondItem.getName());
        if (!TextUtils.isEmpty(secondItem.getAdsPicName()))
            rightDescription.setText(Html.fromHtml(secondItem.getAdsPicName()));
        // Each listener captures this bind's item, so tapping a card jumps to the material it
        // currently shows.
        leftCard.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                CmsNavigator.getInstance().jump(context, firstItem);
            }
        });
        rightCard.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                CmsNavigator.getInstance().jump(context, secondItem);
            }
        });
        if (TextUtils.isEmpty(secondItem.getImgUrl()))
            FrescoUtils.setImage(rightImage, R.drawable.company_fuli);
        else
            FrescoUtils.setImage(rightImage, secondItem.getImgUrl());
    }

    protected void bindProgram(final CMSProgram program, int index, String flag) {
        // Only the first child program is checked, whatever its code. It must exist and hold at
        // least one material, even though the sections look up their children by code.
        if (program.getChildProgramList() == null || program.getChildProgramList().size() == 0
            || program.getChildProgramList().get(0) == null
            || ((CMSProgram) program.getChildProgramList().get(0)).getMaterialVOList() == null
            || ((CMSProgram) program.getChildProgramList().get(0)).getMaterialVOList().size() == 0) {
            // The row is hidden only if the operation list has never been bound. After that, empty
            // data returns here and leaves the earlier content showing.
            if (null == cooperationAdapter)
                setSectionVisible(false);
            return;
        }
        setSectionVisible(true);
        bindGroupSection(program);
        bindOperationSection(program);
    }

    public void setSectionVisible(boolean visible) {
        // Requires the item view to already have RecyclerView layout params. setLayoutParams at
        // the end applies the changed size and requests a new layout.
        RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            layoutParam.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParam.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            // Zero size together with GONE keeps the hidden row from taking any space in the list.
            layoutParam.height = 0;
            layoutParam.width = 0;
        }
        itemView.setLayoutParams(layoutParam);
    }

    @Override void initViews(View itemView) {
        firstCommonTitle = itemView.findViewById(R.id.first_common_title);
        leftCard = itemView.findViewById(R.id.common_left);
        rightCard = itemView.findViewById(R.id.common_right);

        secondCommonTitle = itemView.findViewById(R.id.sec_common_title);
        leftTitle = (TextView) leftCard.findViewById(R.id.title);
        leftDescription = (TextView) leftCard.findViewById(R.id.des);
        leftImage = (SimpleDraweeView) leftCard.findViewById(R.id.bg_drawee);
        rightDescription = (TextView) rightCard.findViewById(R.id.des);
        rightTitle = (TextView) rightCard.findViewById(R.id.title);
        rightImage = (SimpleDraweeView) rightCard.findViewById(R.id.bg_drawee);
        leftLine = leftCard.findViewById(R.id.line);
        rightLine = rightCard.findViewById(R.id.line);

        cooperationList = (BetterRecyclerView) itemView.findViewById(R.id.cooperation_list);
        // The list scrolls only sideways.
        cooperationList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override public boolean canScrollVertically() {
                return false;
            }
        });
        // spacing after every item except the last one
        cooperationList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // spaceWidth comes from 9 dp through DensityUtils.dp2px. With three items, the
                // first two get spaceWidth on their right and the third gets none.
                int spaceWidth = DensityUtils.dp2px(view.getContext(), 9.0F);
                if (position == parent.getAdapter().getItemCount() - 1)
                    outRect.set(0, 0, 0, 0);
                else
                    outRect.set(0, 0, spaceWidth, 0);
            }
        });
    }

    @Override public void bind(Object data, int index, String flag) {
        bindProgram((CMSProgram) data, index, flag);
    }
}
