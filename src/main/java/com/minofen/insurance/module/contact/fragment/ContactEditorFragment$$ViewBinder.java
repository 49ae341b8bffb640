/*
 * Binds the contact editor fragment's layout views to its public fields and wires up click
 * handling. bind looks up each view by id with findRequiredView and casts it with castView where
 * the field is narrower than View. It stores each view on the target, and for seven ids it also
 * installs a listener that forwards the click to target.onViewClicked, where the view id picks the
 * action. unbind clears the same sixteen fields so the fragment no longer holds the views, but the
 * listeners stay attached to the views themselves.
 */
package com.minofen.insurance.module.contact.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactEditorFragment$$ViewBinder<T extends com.minofen.insurance.module.contact.fragment.ContactEditorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error message built from the description string when an id is
   * missing from source. Every id listed here must therefore exist in the inflated layout: a
   * layout without, say, R.id.genderdivider makes binding fail outright instead of leaving that
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sexmal, "field 'tvMal' and method 'onViewClicked'");
    target.tvMal = finder.castView(view, R.id.tv_sexmal, "field 'tvMal'");
    // The debouncing listener drops further clicks until the main thread re-enables it after this
    // one. A quick double tap on the view therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sexfema, "field 'tvFemal' and method 'onViewClicked'");
    target.tvFemal = finder.castView(view, R.id.tv_sexfema, "field 'tvFemal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // R.id.name, R.id.personid and R.id.phoneNo are only bound, with no listener, which matches
    // onViewClicked having no case for them.
    target.tVName = finder.castView(finder.findRequiredView(source, R.id.name, "field 'tVName'"), R.id.name, "field 'tVName'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tVBirthday' and method 'onViewClicked'");
    target.tVBirthday = finder.castView(view, R.id.tv_birthday, "field 'tVBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_relative, "field 'tvRelationship' and method 'onViewClicked'");
    target.tvRelationship = finder.castView(view, R.id.tv_relative, "field 'tvRelationship'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersionId = finder.castView(finder.findRequiredView(source, R.id.personid, "field 'tvPersionId'"), R.id.personid, "field 'tvPersionId'");
    target.tvPhoneNo = finder.castView(finder.findRequiredView(source, R.id.phoneNo, "field 'tvPhoneNo'"), R.id.phoneNo, "field 'tvPhoneNo'");
    // The three containers and genderDivider are plain View fields, so the result of
    // findRequiredView is stored without castView.
    target.passportContainer = finder.findRequiredView(source, R.id.passport, "field 'passportContainer'");
    target.twportContainer = finder.findRequiredView(source, R.id.twport, "field 'twportContainer'");
    target.hkportContainer = finder.findRequiredView(source, R.id.hkport, "field 'hkportContainer'");
    target.insureSwitch = finder.castView(finder.findRequiredView(source, R.id.insure_switch, "field 'insureSwitch'"), R.id.insure_switch, "field 'insureSwitch'");
    view = finder.findRequiredView(source, R.id.headImg, "field 'headImg' and method 'onViewClicked'");
    target.headImg = finder.castView(view, R.id.headImg, "field 'headImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hasinsurance, "field 'tvHasInsurance' and method 'onViewClicked'");
    target.tvHasInsurance = finder.castView(view, R.id.tv_hasinsurance, "field 'tvHasInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addcert, "field 'addCertContainer' and method 'onViewClicked'");
    // addCertContainer is typed View, so the clickable view is stored directly, and its clicks
    // reach the tv_addcert case of onViewClicked.
    target.addCertContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.genderContainer = finder.castView(finder.findRequiredView(source, R.id.genderContaniner, "field 'genderContainer'"), R.id.genderContaniner, "field 'genderContainer'");
    target.genderDivider = finder.findRequiredView(source, R.id.genderdivider, "field 'genderDivider'");
  }

  /**
   * Nulls exactly the fields that bind assigns. A field added to bind needs a matching line here,
   * or the fragment keeps its old view after unbind.
   */
  @Override public void unbind(T target) {
    target.tvMal = null;
    target.tvFemal = null;
    target.tVName = null;
    target.tVBirthday = null;
    target.tvRelationship = null;
    target.tvPersionId = null;
    target.tvPhoneNo = null;
    target.passportContainer = null;
    target.twportContainer = null;
    target.hkportContainer = null;
    target.insureSwitch = null;
    target.headImg = null;
    target.tvHasInsurance = null;
    target.addCertContainer = null;
    target.genderContainer = null;
    target.genderDivider = null;
  }
}
