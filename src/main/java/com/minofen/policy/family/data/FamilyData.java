package com.minofen.policy.family.data;

import com.minofen.policy.family.view.OrangeButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The family guarantee flow's shared state, as the screens name it. The state itself is kept by
 * FamilyDataHelper: the tags of the account, the family members (by label, such as "我" or
 * "儿子2") with the ones selected for the plan, their ages and social-security switches (by tag
 * prefix, such as "self_" or "child_son_0_"), and the three plan packages with their premiums.
 *
 * ages / ageMap, switchStates, selectedKeys and selectedLabels are the helper's own collections;
 * they are taken over again whenever the helper builds new ones (setTagResult, saveTagResult,
 * clear). sonCount and daughterCount number the sons and daughters added on the select screen.
 * isMale and selfMale are the user's gender as the screens last read it from a policy or a tag.
 */
public class FamilyData {
    public static HashMap<String, Integer> ages;
    public static HashMap<String, Integer> ageMap;
    public static HashMap<String, Boolean> switchStates;
    public static ArrayList<String> selectedKeys;
    public static FamilyTagsInfo selectedLabels;

    public static int sonCount;
    public static int daughterCount;
    public static boolean fromGuide;
    public static boolean isMale = true;
    public static boolean selfMale = true;

    /** Takes over the helper's collections after it has built new ones. */
    static void refresh() {
        ages = FamilyDataHelper.ageMap;
        ageMap = FamilyDataHelper.ageMap;
        switchStates = FamilyDataHelper.socialMap;
        selectedKeys = FamilyDataHelper.getSelectedTags();
        selectedLabels = FamilyDataHelper.tagsInfo;
    }

    /**
     * Keeps the account's tags and builds the family from them: the members, the selected ones,
     * the ages and the switches. The user's gender is the one the tags hold (male when unset).
     */
    public static void setTagResult(FamilyTagsInfo tags) {
        FamilyDataHelper.setTagsInfo(tags);
        boolean male = !"F".equals(FamilyDataHelper.selfGenderOf("self_gender"));
        FamilyDataHelper.initialize(male);
        selfMale = male;
        isMale = male;
        refresh();
    }

    public static void saveTagResult(FamilyTagsInfo tags) {
        setTagResult(tags);
    }

    /** Forgets the tags, the family and the plans; the add counters start again. */
    public static void clear() {
        FamilyDataHelper.reset();
        sonCount = 0;
        daughterCount = 0;
        selfMale = true;
        isMale = true;
        refresh();
    }

    public static void setSelfMale(boolean male) {
        selfMale = male;
        FamilyDataHelper.selfIsMale = male;
    }

    // ---- tags

    public static void setTagState(String tagCode, String valueCode, int state) {
        FamilyDataHelper.setTagChecked(tagCode, valueCode, state);
    }

    public static boolean isTagChecked(String tagCode) {
        return FamilyDataHelper.isTagChecked(tagCode);
    }

    public static boolean hasValue(String tagCode) {
        return FamilyDataHelper.isTagChecked(tagCode);
    }

    /**
     * The checked value of a tag, or null when none is checked. For "self_gender" it is the
     * gender, "M" or "F"; for other tags the checked value's code.
     */
    public static String getValue(String tagCode) {
        if (!FamilyDataHelper.isTagChecked(tagCode)) {
            return null;
        }
        if ("self_gender".equals(tagCode)) {
            return FamilyDataHelper.selfGenderOf(tagCode);
        }
        for (FamilyTag tag : FamilyDataHelper.tagsInfo.tagList) {
            if (tagCode.equals(tag.tagCode)) {
                for (FamilyTag.TagValue value : tag.tagValueList) {
                    if (value.checked == 1) {
                        return value.tagValueCode;
                    }
                }
            }
        }
        return null;
    }

    public static String getStringValue(String tagCode) {
        return getValue(tagCode);
    }

    /** Shows the tags' checked values on the buttons beside this one. */
    public static void initButton(OrangeButton button, boolean multiSelect) {
        FamilyDataHelper.updateButtonSelection(button, multiSelect);
    }

    public static void bindLabelButton(OrangeButton button, boolean multiSelect) {
        FamilyDataHelper.updateButtonSelection(button, multiSelect);
    }

    // ---- members

    /** The family members shown, by label. */
    public static ArrayList<String> getMembers() {
        return FamilyDataHelper.getRelationList();
    }

    public static ArrayList<String> getMemberList() {
        return FamilyDataHelper.getRelationList();
    }

    /** The members selected for the plan, by label. */
    public static ArrayList<String> getSelectedMembers() {
        return FamilyDataHelper.getSelectedTags();
    }

    public static ArrayList<String> getCheckedMembers() {
        return FamilyDataHelper.getSelectedTags();
    }

    /** The default members not in the family yet. */
    public static ArrayList<String> getAddableMembers() {
        return FamilyDataHelper.getAddableRelations();
    }

    /** Puts the member into the family (if it isn't yet) and selects it. */
    public static void addMember(String name) {
        FamilyDataHelper.addSelection(name);
    }

    /** Takes the member out of the selection; it stays in the family. */
    public static void removeMember(String name) {
        FamilyDataHelper.removeSelection(name);
    }

    public static void unselect(String name) {
        FamilyDataHelper.removeSelection(name);
    }

    /** The first selected member without an age, or null. */
    public static String getMemberWithoutAge() {
        return FamilyDataHelper.firstUnsetTag();
    }

    /** A member's tag prefix ("我" gives "self_"), "" for an unknown label. */
    public static String getMemberPrefix(String name) {
        return FamilyDataHelper.tagCodeOf(name);
    }

    public static String getAgeKey(String name) {
        return FamilyDataHelper.tagCodeOf(name);
    }

    /** A prefix's label ("self_" gives "我"), "" for an unknown prefix. */
    public static String getMember(String prefix) {
        return FamilyDataHelper.relationOfTagCode(prefix);
    }

    public static String toSelectedKey(String prefix) {
        return FamilyDataHelper.relationOfTagCode(prefix);
    }

    /** 1 self, 2 mate, 3 child, 4 parent, 5 other. */
    public static int getMemberType(String prefix) {
        return FamilyDataHelper.relationType(prefix);
    }

    public static int getAgeGroup(String prefix) {
        return FamilyDataHelper.relationType(prefix);
    }

    public static boolean isPolicyholderRole(String role) {
        return FamilyDataHelper.isSelf(role);
    }

    // ---- ages

    public static void setAge(String prefix, int age) {
        FamilyDataHelper.putAge(prefix, age);
    }

    /** Writes the age into the member's age tag. */
    public static void saveAge(String prefix, int age) {
        FamilyDataHelper.setAgeTags(prefix, age);
    }

    public static void notifyAgeChanged(String prefix, int age) {
        FamilyDataHelper.setAgeTags(prefix, age);
    }

    // ---- names and avatars

    /** The label of a role given as a tag prefix. */
    public static String getRoleName(String role) {
        return FamilyDataHelper.relationOfTagCode(role);
    }

    /** The label of an insured person of a policy, from the relation and the gender. */
    public static String getRoleName(FamilyInsurant insurant) {
        return FamilyDataHelper.getRelationName(insurant);
    }

    public static String describeInsurant(FamilyInsurant insurant) {
        return FamilyDataHelper.getRelationName(insurant);
    }

    public static int getRoleIcon(String name) {
        return FamilyDataHelper.getRelationIcon(name);
    }

    /** The avatar of a member label; "我" follows isMale. */
    public static int getAvatarRes(String name) {
        return avatarOf(name, isMale);
    }

    /** The avatar of a member label; "我" follows selfMale. */
    public static int getAvatarResId(String name) {
        return avatarOf(name, selfMale);
    }

    static int avatarOf(String name, boolean male) {
        if ("我".equals(name)) {
            return male ? com.minofen.policy.R.drawable.man_selected : com.minofen.policy.R.drawable.woman_selected;
        }
        return FamilyDataHelper.getRelationIcon(name);
    }

    /**
     * Orders a policy's insured people as the family is listed: self, mate, parents, children,
     * then the rest; people of one relation keep their order.
     */
    public static void sortInsurants(List<FamilyInsurant> insurants) {
        if (insurants == null) {
            return;
        }
        Collections.sort(insurants, new Comparator<FamilyInsurant>() {
            @Override
            public int compare(FamilyInsurant left, FamilyInsurant right) {
                return rankOf(left) - rankOf(right);
            }
        });
    }

    static int rankOf(FamilyInsurant insurant) {
        String relation = insurant == null ? null : insurant.relation;
        if ("1".equals(relation)) {
            return 0;
        } else if ("2".equals(relation)) {
            return 1;
        } else if ("4".equals(relation)) {
            return 2;
        } else if ("3".equals(relation)) {
            return 3;
        }
        return 4;
    }

    // ---- amounts

    /** An amount in yuan shown in ten-thousands ("万"). */
    public static String formatAmount(String amount) {
        return FamilyDataHelper.formatWan(amount);
    }

    public static String formatCoverage(String coverage) {
        return FamilyDataHelper.formatWan(coverage);
    }

    // ---- plans

    /** Splits the recommended plan into the three packages. */
    public static void save(FamilyPlanInfo plan) {
        FamilyDataHelper.initPlanPackages(plan);
    }

    /** Keeps the premiums of the three packages, one list per package. */
    public static void save(ArrayList<ArrayList<String>> premiums) {
        FamilyDataHelper.setPremiums(premiums);
    }

    /** The premium request of the three packages. */
    public static ArrayList<FamilyPackageInfo> createPackageRequest() {
        return FamilyDataHelper.buildPackageInfos();
    }

    public static FamilyPlanDetailPackage getPlan(int index) {
        return FamilyDataHelper.getPlanDetail(index);
    }
}
