/*
 * Builds the input row for one claim material item and records the user's answers. setData picks a
 * builder from the item's fieldType code, inflates a layout and appends it to this LinearLayout.
 * Every builder reads and writes shared static state in MaterialApplyHelper: the hosting fragment,
 * layout params, registered photo grids and saved field values. Values are saved when focus leaves
 * an edit box, when a date or option is chosen, and while the row is built if there is a default.
 * Receiver rows can also append a sub-material row to the separate groupLayout and remove it
 * again.
 */
package com.minofen.insurance.ui.view.material;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.module.borrowmoney.fragment.WheelDialogFragment;
import com.minofen.insurance.ui.activity.ClaimSampleDialogActivity;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;
import com.minofen.policy.material.ui.PhotoGridLayout;
import com.minofen.insurance.ui.view.PhotoGridShowLayout;
import com.minofen.insurance.util.DatePickerUtil;

import java.util.ArrayList;

public class MaterialItemLayout extends LinearLayout {
    /**
     * Callback fired by showWheelDialog after the user confirms a choice, so the owner can react
     * to the selected option, for example by expanding its dependent materials.
     */
    public interface OnOptionExpanded {
        void onOptionExpanded(CommonClaimApplyInfo.MaterialList.OptionList optionList);
    }

    /**
     * Null until setExpandListener is called; showWheelDialog checks for null before notifying.
     */
    OnOptionExpanded expandListener;

    public MaterialItemLayout(Context context) {
        super(context);
        init();
    }

    public MaterialItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setExpandListener(OnOptionExpanded onOptionExpanded) {
        this.expandListener = onOptionExpanded;
    }

    private void init() {

    }

    /**
     * Clears any earlier content first, so calling this again replaces the row instead of stacking
     * a second one. Codes "1" to "9" each have a builder: text, date, photo, long text, option,
     * placeholder, receiver, bank and photo authorization. Any other code leaves the layout empty,
     * and a null item is ignored.
     */
    public void setData(CommonClaimApplyInfo.MaterialList data) {
        if (data == null) {
            return;
        }
        removeAllViews();
        switch (data.fieldType) {
        case "1":
            addTextItem(data);
            break;

        case "2":
            addDatePickerItem(data);
            break;
        case "3":
            addPhotoSection(data);
            break;
        case "4":
            addLongTextItem(data);
            break;
        case "5":
            addOptionSelectItem(data);
            break;
        case "6":
            addPlaceholderItem(data);
            break;

        case "7":
            addReceiverItem(data);
            break;
        case "8":
            addBankSelectItem(data);
            break;
        case "9":
            addPhotoAuthorizeItem(data);
            break;
        default:
            //do nothing
            break;
        }
    }

    /**
     * Receiver row: an edit box plus a checkbox that controls a sub-material row in groupLayout.
     */
    void addReceiverItem(final CommonClaimApplyInfo.MaterialList item) {
        View top = inflate(getContext(), R.layout.input_money_receiver, null);
        addView(top, MaterialApplyHelper.createLayoutParams());
        TextView title = (TextView) top.findViewById(R.id.material_title);
        title.setText(item.fieldTitle);
        final EditText input = (EditText) top.findViewById(R.id.input_text);
        bindInput(input, item);

        // For a read-only row ("0") the checkbox only reports state: the row is hidden when annex
        // is empty, and shown checked and disabled when annex has content.
        if ("0".equals(item.isModify)) {
            top.findViewById(R.id.checkbox).setBackground(getResources().getDrawable(R.drawable.checkout_bg_unmodified));
            if (TextUtils.isEmpty(item.annex)) {
                top.findViewById(R.id.check_layout).setVisibility(GONE);
            } else {
                ((CheckBox) top.findViewById(R.id.checkbox)).setChecked(true);
                top.findViewById(R.id.checkbox).setEnabled(false);
            }
        } else {
            // For an editable row, the check row is looked up through this layout rather than
            // through the inflated view.
            LinearLayout checkLay = (LinearLayout) findViewById(R.id.check_layout);
            final CheckBox checkBox = (CheckBox) checkLay.findViewById(R.id.checkbox);
            //勾选时添加子材料，取消勾选时移除
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        addSubMaterial(item);
                    } else {
                        removeSubMaterial();
                    }
                }
            });
            //失去焦点时保存输入，内容首次改动时自动勾选
            input.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        // Auto-checks at most once. checkPending starts true and is cleared here,
                        // so later edits never re-check a box the user unchecked. For example,
                        // with defaultValue "A" and typed text "B", the first focus loss checks
                        // the box and adds the sub-material. A null defaultValue never equals the
                        // text, so any value triggers the check.
                        if (!input.getText().toString().trim().equals(item.defaultValue) && checkPending) {
                            checkBox.setChecked(true);
                            checkPending = false;
                        }
                        // Saves on every focus loss, whether or not the checkbox changed.
                        MaterialApplyHelper.saveField(item.fieldKey, input.getText().toString().trim(), getRequiredHint(item));
                    }
                }
            });
        }

    }

    /**
     * Parent that holds sibling material rows; sub-materials are appended to it and removed from
     * it. It must be set before the checkbox is used, or addSubMaterial and removeSubMaterial do
     * nothing.
     */
    LinearLayout groupLayout;
    public void setGroupLayout(LinearLayout groupLayout) {
        this.groupLayout = groupLayout;
    }

    /**
     * Bank row: read-only text that opens a bank chooser. It is skipped entirely when the item has
     * no options, although the options are not read here.
     */
    void addBankSelectItem(final CommonClaimApplyInfo.MaterialList item) {
        if (item == null || item.optionList == null || item.optionList.size() == 0) {
            return;
        }
        View top = inflate(getContext(), R.layout.input_select_bank_item, null);
        addView(top, MaterialApplyHelper.createLayoutParams());
        TextView titleView = (TextView) top.findViewById(R.id.material_title);
        ImageView arrow = (ImageView) top.findViewById(R.id.right_arrow);
        titleView.setText(item.fieldTitle);
        final TextView input = (TextView) top.findViewById(R.id.input_text);
        if (!TextUtils.isEmpty(item.defaultValue)) {
            input.setText(item.defaultValue);
            // Stores the default right away so the form has a value even if the user never opens
            // the chooser.
            MaterialApplyHelper.saveField(item.fieldKey,item.defaultValue,getRequiredHint(item));
        }
        bindInput(input, item);
        // Only isModify "1" shows the arrow and attaches the click handler; "0" and any other
        // value leave the row inert.
        if (!"0".equals(item.isModify)) {
            if ("1".equals(item.isModify)) {
                arrow.setVisibility(View.VISIBLE);
                top.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MaterialApplyHelper.onBankSelectClick(v, item);
                    }
                });
            }
        }
    }

    /**
     * Builds the message used when a required field is empty, or returns null when isRequired is
     * not "1". The prefix follows the input kind: edit boxes (1, 4, 7) ask to enter, selectors (2,
     * 5, 8) ask to choose, and photos (3, 9) ask to upload. For example, type "2" with title
     * "出险日期" gives "请选择出险日期". Other types, such as "6", get "<title>不能为空".
     */
    String getRequiredHint(CommonClaimApplyInfo.MaterialList item) {
        String hint = null;
        if ("1".equals(item.isRequired)) {
            switch (item.fieldType) {
                //编辑框
                case "1":
                case "4":
                case "7":
                    hint = "请输入" + item.fieldTitle;
                    break;

                //选择框
                case "2":
                case "5":
                case "8":
                    hint = "请选择" + item.fieldTitle;
                    break;

                //照片
                case "3":
                case "9":
                    hint = "请上传" + item.fieldTitle;
                    break;
                default:
                    hint = item.fieldTitle + "不能为空";

            }
        }
        return hint;
    }

    /**
     * Plain single-line text row; the value is saved only when the edit box loses focus, trimmed
     * of surrounding spaces.
     */
    void addTextItem(final CommonClaimApplyInfo.MaterialList item) {
        final View top = inflate(getContext(), R.layout.input_text_item, null);
        addView(top, MaterialApplyHelper.createLayoutParams());
        TextView title = (TextView) top.findViewById(R.id.material_title);
        title.setText(item.fieldTitle);
        final EditText input = (EditText) top.findViewById(R.id.input_text);
        bindInput(input, item);
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MaterialApplyHelper.saveField(item.fieldKey, input.getText().toString().trim(), getRequiredHint(item));
                }
            }
        });
    }


    void addDatePickerItem(final CommonClaimApplyInfo.MaterialList item) {
        if (item == null) {
            return;
        }

        // The FragmentManager is read when the row is built, so MaterialApplyHelper must already
        // hold the fragment at that point.
        final FragmentManager fm = MaterialApplyHelper.getFragment().getFragmentManager();
        View top = inflate(getContext(), R.layout.input_select_item, null);
        addView(top, MaterialApplyHelper.createLayoutParams());
        TextView titleView = (TextView) top.findViewById(R.id.material_title);
        ImageView arrow = (ImageView) top.findViewById(R.id.right_arrow);
        titleView.setText(item.fieldTitle);
        final TextView input = (TextView) top.findViewById(R.id.input_text);
        bindInput(input, item);
        if (!"0".equals(item.isModify)) {
            if ("1".equals(item.isModify)) {
                arrow.setVisibility(View.VISIBLE);
                top.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item's effectiveTime and expriyTime are passed straight to the
                        // picker. The chosen date comes back as a string, which is both shown and
                        // saved.
                        DatePickerUtil.showDatePicker(getContext(), "", item.effectiveTime, item.expriyTime, fm, new DatePickerUtil.OnDateSet() {
                            @Override
                            public void onDateSet(String formatyyyyMMdd) {
                                input.setText(formatyyyyMMdd);
                                MaterialApplyHelper.saveField(item.fieldKey, formatyyyyMMdd, getRequiredHint(item));
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Photo upload row for an authorization letter, with extra buttons to download the letter and
     * to view a sample.
     */
    void addPhotoAuthorizeItem(final CommonClaimApplyInfo.MaterialList item) {
        if (item == null) {
            return;
        }
        View top = inflate(getContext(), R.layout.input_photo_grid_authorize, null);
        ((TextView) top.findViewById(R.id.title)).setText(item.fieldTitle);
        addView(top, MaterialApplyHelper.createLayoutParams());
        final PhotoGridLayout gridLayout = (PhotoGridLayout) top.findViewById(R.id.grid);
        // The grid is tagged with the field key and registered with MaterialApplyHelper, so the
        // helper can match uploaded photos to this field.
        gridLayout.setTag(item.fieldKey);
        gridLayout.setUploadSystem(MaterialApplyHelper.getUploadSystem());
        gridLayout.setTitle("");
        gridLayout.setAttachedTitle(item.fieldTitle);
        if ("1".equals(item.isRequired)) {
            // A required item needs at least one photo; otherwise no minimum is set.
            gridLayout.setMinPhotoCount(1);
        }
        if (!TextUtils.isEmpty(item.fieldMaxNum)) {
            // fieldMaxNum limits the photo count here, while in bindInput the same field limits
            // text length. A value that cannot be parsed falls back to 0.
            gridLayout.setMaxPhotoCount(StringUtils.parseInt(item.fieldMaxNum, 0));
        }

        if (TextUtils.isEmpty(item.fieldDesc)) {
            top.findViewById(R.id.extra_info).setVisibility(View.GONE);
        } else {
            ((TextView) top.findViewById(R.id.extra_info)).setText(Html.fromHtml(item.fieldDesc));
        }
        MaterialApplyHelper.addPhotoGrid(gridLayout);
        top.findViewById(R.id.download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = MaterialApplyHelper.getFragment().getActivity();
                Intent intent = new Intent(activity,QueryElectronicPolicyActivity.class);
                // Hands the whole item to the policy query screen, with a marker extra telling it
                // the request came from the letter row.
                intent.putExtra("KEY_LETTER",item);
                intent.putExtra("KEY_FROM_LETTER","letter");
                activity.startActivity(intent);

            }
        });

        top.findViewById(R.id.example).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSample(item);
            }
        });
    }

    /**
     * Editable photo grid used when a photo item is modifiable. It sets the upload system and
     * maximum count both before and after the grid is attached.
     */
    void addPhotoGridItem(final CommonClaimApplyInfo.MaterialList item) {
        View top = inflate(getContext(), R.layout.input_photo_grid, null);
        PhotoGridLayout grid =(PhotoGridLayout) top.findViewById(R.id.grid);
        ((TextView) top.findViewById(R.id.title)).setText(item.fieldTitle);
        grid.setUploadSystem(MaterialApplyHelper.getUploadSystem());
        if (!TextUtils.isEmpty(item.fieldMaxNum)) {
            grid.setMaxPhotoCount(StringUtils.parseInt(item.fieldMaxNum, 0));
        }
        if ("1".equals(item.isRequired)) {
            grid.setMinPhotoCount(1);
        }
        MaterialApplyHelper.addPhotoGrid(grid);
        grid.setTitle("");
        addView(top, MaterialApplyHelper.createLayoutParams());


        grid.setTag(item.fieldKey);
        grid.setUploadSystem(MaterialApplyHelper.getUploadSystem());
        grid.setAttachedTitle(item.fieldTitle);
        if (!TextUtils.isEmpty(item.fieldMaxNum)) {
            grid.setMaxPhotoCount(StringUtils.parseInt(item.fieldMaxNum, 0));
        }

        final TextView example = (TextView) top.findViewById(R.id.example);

        // The sample link is only shown when the item has sample content; it relies on the
        // layout's default visibility otherwise.
        if (!TextUtils.isEmpty(item.sample)) {
            example.setVisibility(View.VISIBLE);
            example.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSample(item);
                }
            });
        }

        final TextView extraInfo = (TextView) top.findViewById(R.id.extra_info);
        if (TextUtils.isEmpty(item.fieldDesc)) {
            top.findViewById(R.id.show_all).setVisibility(View.GONE);
            extraInfo.setVisibility(View.GONE);
        } else {
            extraInfo.setText(Html.fromHtml(item.fieldDesc));
            final TextView showAll = (TextView) top.findViewById(R.id.show_all);
            // Line count is only known after the text has been laid out, so the check is posted to
            // run after layout. Descriptions longer than three lines are cut to three, with a
            // show-all link that animates the full text open.
            extraInfo.post(new Runnable() {
                @Override
                public void run() {
                    if (extraInfo.getLineCount() > 3) {
                        extraInfo.setMaxLines(3);
                        showAll.setVisibility(View.VISIBLE);
                        showAll.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                expandText(extraInfo);
                                showAll.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Read-only gallery for uploaded photos. Nothing is added when annex is empty.
     */
    void addPhotoShowItem(final CommonClaimApplyInfo.MaterialList item) {
        if (!TextUtils.isEmpty(item.annex)) {
            View top = inflate(getContext(), R.layout.show_photo_grid, null);
            PhotoGridShowLayout grid = (PhotoGridShowLayout) top.findViewById(R.id.grid);
            ((TextView) top.findViewById(R.id.title)).setText(item.fieldTitle);
            grid.setup(MaterialApplyHelper.getFragment());
            // annex is a comma-separated list of photo links. For example, "a.jpg,b.jpg" becomes a
            // two-element list passed to the grid.
            String[] links = item.annex.split(",");
            ArrayList<String> linkList = new ArrayList<>();
            for (int i = 0; i < links.length; i++) {
                linkList.add(links[i]);
            }
            grid.setPhotoLinks(linkList);
            grid.setTitle("");
            grid.setAttachedTitle(item.fieldTitle);
            addView(top, MaterialApplyHelper.createLayoutParams());

            TextView example = (TextView) top.findViewById(R.id.example);
            if(!TextUtils.isEmpty(item.sample)){
                example.setVisibility(View.VISIBLE);
                example.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSample(item);
                    }
                });
            }else{
                example.setVisibility(View.GONE);
            }

            final TextView extraInfo = (TextView) top.findViewById(R.id.extra_info);
            if (TextUtils.isEmpty(item.fieldDesc)) {
                top.findViewById(R.id.show_all).setVisibility(View.GONE);
                extraInfo.setVisibility(View.GONE);
            } else {
                extraInfo.setText(Html.fromHtml(item.fieldDesc));
                final TextView showAll = (TextView) top.findViewById(R.id.show_all);
                extraInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        if (extraInfo.getLineCount() > 3) {
                            extraInfo.setMaxLines(3);
                            showAll.setVisibility(View.VISIBLE);
                            showAll.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    expandText(extraInfo);
                                    showAll.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the sample dialog activity from the hosting fragment, passing the whole item as the
     * extra "KEY_SAMPLE".
     */
    void showSample(CommonClaimApplyInfo.MaterialList data) {
        Intent intent = new Intent(MaterialApplyHelper.getFragment().getActivity(),ClaimSampleDialogActivity.class);
        intent.putExtra("KEY_SAMPLE",data);
        MaterialApplyHelper.getFragment().startActivity(intent);
    }

    /**
     * Length in milliseconds of the text-expand animation.
     */
    int animDuration = 200;

    /**
     * Animates a clamped TextView up to its full height. The target height is line height times
     * line count. For example, with 20 px lines, 5 lines and a current height of 60 px, extra is
     * 40, so at the halfway point the height is 60 + 40 × 0.5 = 80 px. Setting the height this way
     * replaces the three-line limit, so the full text becomes visible.
     */
    private void expandText(final TextView target) {

        if (target != null) {
            target.clearAnimation();
            final int initialHeight = target.getHeight();
            final int extra = target.getLineHeight() * target.getLineCount()
                    - initialHeight;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    target.setHeight((int) (initialHeight + extra * interpolatedTime));
                }
            };
            animation.setDuration(animDuration);
            target.startAnimation(animation);
        }
    }

    /**
     * Type "6" has no visible row and saves no value.
     */
    void addPlaceholderItem(CommonClaimApplyInfo.MaterialList item) {
        //do nothing
    }

    /**
     * Shared by every receiver row built in this instance; see the auto-check in addReceiverItem.
     */
    boolean checkPending = true;

    void addPhotoSection(CommonClaimApplyInfo.MaterialList item) {
        if (item == null) {
            return;
        }
        // Only "1" gives an editable upload grid; any other isModify value shows the existing
        // photos read-only.
        if ("1".equals(item.isModify)) {
            addPhotoGridItem(item);
        } else {
            addPhotoShowItem(item);
        }
    }

    void addLongTextItem(final CommonClaimApplyInfo.MaterialList item) {
        if (item == null) {
            return;
        }
        View top = inflate(getContext(), R.layout.input_long_text, null);
        addView(top, MaterialApplyHelper.createLayoutParams());
        TextView title = (TextView) top.findViewById(R.id.material_title);
        title.setText(item.fieldTitle);
        final EditText longText = (EditText) top.findViewById(R.id.multi_line_text);
        longText.setHint(item.fieldTips);
        bindInput(longText, item);
        // Stops scrolling parents from taking the touch while the finger is on the multi-line box,
        // so the box itself can scroll; the block is released on ACTION_UP. Returning false leaves
        // normal EditText handling, such as the cursor and selection, in place.
        longText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.multi_line_text) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });


        longText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    MaterialApplyHelper.saveField(item.fieldKey, longText.getText().toString().trim(), getRequiredHint(item));
                }
            }
        });
    }

    /**
     * Option row: a single choice from optionList, shown through a wheel dialog.
     */
    void addOptionSelectItem(final CommonClaimApplyInfo.MaterialList item) {

        if (item == null || item.optionList == null || item.optionList.size() == 0) {
            return;
        }

        View top = inflate(getContext(), R.layout.input_select_item, null);
        addView(top, MaterialApplyHelper.createLayoutParams());
        TextView titleView = (TextView) top.findViewById(R.id.material_title);
        ImageView arrow = (ImageView) top.findViewById(R.id.right_arrow);
        titleView.setText(item.fieldTitle);
        final TextView input = (TextView) top.findViewById(R.id.input_text);
        bindInput(input, item);
        top.findViewById(R.id.right_arrow).setVisibility(View.VISIBLE);

        // Labels are copied in optionList order, so a wheel position indexes optionList directly
        // in showWheelDialog.
        final String[] options = new String[item.optionList.size()];

        for (int i = 0; i < options.length; i++) {
            options[i] = item.optionList.get(i).optionShow;
        }

        // A read-only row ("0") is fixed to the first option. Its optionKey is saved with an empty
        // hint, and the arrow is hidden.
        if ("0".equals(item.isModify)) {
            input.setText(options[0]);
            top.findViewById(R.id.right_arrow).setVisibility(View.GONE);
            MaterialApplyHelper.saveField(item.fieldKey, item.optionList.get(0).optionKey, "");
        } else if ("1".equals(item.isModify)) {
            arrow.setVisibility(View.VISIBLE);
            top.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWheelDialog(input, options, item);
                }
            });
        }
    }

    /**
     * Appends the first material of the first option as a new row at the end of groupLayout. The
     * item must have at least one option with at least one material.
     */
    void addSubMaterial(CommonClaimApplyInfo.MaterialList subItem) {
        if (groupLayout != null) {
            MaterialApplyHelper.subMaterialAdded = true;
            // Moving focus to groupLayout takes it away from the focused edit box, so that box's
            // focus-loss listener runs and saves its value.
            groupLayout.setFocusableInTouchMode(true);
            groupLayout.requestFocus();
            MaterialItemLayout subLay = new MaterialItemLayout(getContext());
            subLay.setData(subItem.optionList.get(0).optionMaterialList.get(0));
            groupLayout.addView(subLay, MaterialApplyHelper.createLayoutParams());
            groupLayout.postInvalidate();
        }
    }

    /**
     * Removes the last child of groupLayout. This assumes the sub-material added by addSubMaterial
     * is still the last row.
     */
    void removeSubMaterial() {
        if (groupLayout != null) {
            MaterialApplyHelper.subMaterialAdded = false;
            groupLayout.setFocusableInTouchMode(true);
            groupLayout.requestFocus();
            groupLayout.removeViewAt(groupLayout.getChildCount() - 1);
            groupLayout.postInvalidate();
        }
    }

    /**
     * Shared setup for every text-like input. It applies the editable state, input limits and
     * hint, then saves the initial value.
     */
    void bindInput(TextView input, final CommonClaimApplyInfo.MaterialList item) {
        boolean modifiable = "1".equals(item.isModify);
        // Read-only inputs are dimmed to the hint color unless MaterialApplyHelper.keepTextColor
        // is set.
        if(modifiable||MaterialApplyHelper.keepTextColor){
        }else{
            input.setTextColor(getContext().getResources().getColor(R.color.hint_color));
        }

        // Non-focusable inputs cannot be edited and never fire a focus-loss save.
        input.setFocusable(modifiable);

        if (input instanceof EditText) {
            if ("1".equals(item.isNumber)) {
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // A fieldMaxNum that is not a valid integer throws here. The exception is swallowed,
            // so the edit box simply has no length limit.
            try {
                if (!TextUtils.isEmpty(item.fieldMaxNum)) {
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(item.fieldMaxNum))});
                }
            } catch (Exception e) {

            }
        }

        if (!TextUtils.isEmpty(item.fieldTips)) {
            input.setHint(item.fieldTips);
        }
        // A default value is shown and saved at once. A required field with no default is saved as
        // an empty string with its hint, so it is recorded before the user types anything.
        if (!TextUtils.isEmpty(item.defaultValue)) {
            input.setText(item.defaultValue);
            MaterialApplyHelper.saveField(item.fieldKey, item.defaultValue, getRequiredHint(item));
        } else {
            if ("1".equals(item.isRequired)) {
                MaterialApplyHelper.saveField(item.fieldKey, "", getRequiredHint(item));
            }
        }
    }

    /**
     * Wheel dialog for the option row. Cancel only closes it; OK saves the chosen optionKey, shows
     * its label and notifies expandListener.
     */
    void showWheelDialog(final TextView input, String[] options, final CommonClaimApplyInfo.MaterialList item) {

        final WheelDialogFragment dialog = WheelDialogFragment.newInstance(options, getContext().getResources().getString(R.string.cancel), getContext().getResources().getString(R.string.ok), true, false, false);
        dialog.setListener(new WheelDialogFragment.OnWheelDialogListener() {
            @Override
            public void onClickLeft(String content) {
                dialog.dismiss();
            }

            @Override
            public void onClickRight(int postion, String content) {
                // postion indexes optionList, which works because options was built from
                // optionList in the same order.
                MaterialApplyHelper.saveField(item.fieldKey, item.optionList.get(postion).optionKey, getRequiredHint(item));
                input.setText(item.optionList.get(postion).optionShow);
                if (expandListener != null) {
                    expandListener.onOptionExpanded(item.optionList.get(postion));
                }
                dialog.dismiss();
            }

            @Override
            public void onValueChanged(int postion, String content) {
            }
        });
        // Uses the fragment manager of the fragment held by MaterialApplyHelper, so that fragment
        // must be attached when the row is tapped.
        dialog.show(MaterialApplyHelper.getFragment().getFragmentManager(), "");
    }
}
