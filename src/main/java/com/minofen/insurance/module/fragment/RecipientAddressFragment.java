/*
 * Lists the user's recipient addresses and lets them add, edit, delete and pick the default one.
 * Loading runs in a fixed order: the area dictionary is requested first, and only when event 122
 * succeeds is the address list requested. When that list arrives, each entry's province, city and
 * district codes are turned into names through ChinaAreaConverter. Server replies come back
 * through eventCallback by event id and update the shared addresses list in place, and the adapter
 * is told to redraw. Adding and editing open EditUserAddressFragment on top of this screen, and it
 * hands its result back through work id 101.
 */
package com.minofen.insurance.module.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ChinaAreaConverter;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddress;
import com.minofen.insurance.datatransaction.jsonbeans.MyRecipientAddressData;
import com.minofen.insurance.ui.custom.AutoListView;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;

import java.util.ArrayList;

@LogPageName(name = "RecipientAddressFragment")
public class RecipientAddressFragment extends FragmentBaseAll
    implements View.OnClickListener, AdapterView.OnItemClickListener {


  /**
   * Upper limit checked by the add button: at 10 or more addresses it shows a prompt instead of
   * opening the editor.
   */
  static final int MAX_ADDRESS_COUNT = 10;

  private AutoListView listView;
  private AddressAdapter adapter;
  private Button addButton;
  /**
   * Shared by the adapter, the reply handlers and the editor callback; entries are changed in
   * place, so each change is followed by notifyDataSetChanged.
   */
  private ArrayList<MyRecipientAddressData> addresses = new ArrayList<MyRecipientAddressData>();
  /**
   * True only when a row tap asks to make a non-default address default; the 3033 reply shows the
   * success message only then and always clears the flag.
   */
  boolean setDefaultPending = false;
  /**
   * The delete confirmation now on screen; both of its buttons cancel it and set this to null.
   */
  AlertDialog dialog;
  ChinaAreaConverter areaDictionary;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needs the dictionary that onViewCreated requests before any address list is fetched, so that
    // codes can be turned into names.
    areaDictionary = ChinaAreaConverter.instance;
  }


  private View.OnClickListener setDefaultClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      final MyRecipientAddressData address = (MyRecipientAddressData) v.getTag();
      // Read before setDefaultAddress runs, because that method changes defaultAddress to "Y".
      setDefaultPending = !address.isDefaultAddress();
      setDefaultAddress(address);
    }
  };
  private View.OnClickListener deleteClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      final MyRecipientAddressData address = (MyRecipientAddressData) view.getTag();
      // The tapped address is captured as final, so the confirm button deletes that row; cancel
      // only closes the dialog.
      dialog =
          showZAAppPromptDialog("", getString(R.string.address_delete_prompt),
              getString(R.string.ok), getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      if (dialog != null) {
                        dialog.cancel();
                        dialog = null;
                      }
                      showProgress(true, true);
                        // The outcome returns as event 3032 with the deleted id in eventTag.
                        getModuleDataServiceMgr().deleteAddress(address.reciveAddressId);
                    }
                  }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      if (dialog != null) {
                        dialog.cancel();
                        dialog = null;
                      }
                    }
                  });
      dialog.show();
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recipient_address, null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setActionBarTitle("收货人地址");


    /**
     *  set LEFT side button
     */
    ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
    leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
    setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
      @Override
      public void onItemClick(final ActionBarPanel.PanelSide panelType, final ActionBarPanel.BasePanelAdapter parent, final View view,
              final int position) {
        if (panelType == ActionBarPanel.PanelSide.LEFT) {
          getActivity().finish();
        }
      }
    });
  }

  /**
   * The list returns to eventCallback as event 3030.
   */
  private void requestAddressList() {
    showProgress(true);
    getModuleDataServiceMgr().recipientAddressList();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    listView = (AutoListView) view.findViewById(R.id.address_list);
    addButton = (Button) view.findViewById(R.id.add_btn);
    // Hidden until at least one address is known, either from the server list or from the editor
    // result.
    addButton.setVisibility(View.INVISIBLE);
    adapter = new AddressAdapter();
    listView.setAdapter(adapter);

    addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (addresses != null && addresses.size() >= MAX_ADDRESS_COUNT) {
          showResultInfo(R.string.address_reach_max_prompt);
        } else {
          openEditAddress(true, null);
        }
      }
    });

    // The address list is not requested here; the event 122 reply requests it once the dictionary
    // has loaded.
    showProgress(true, true);
    getServiceDataMgr().getAreaDictionary();


  }

  @Override
  public void onItemClick(final AdapterView<?> parent, final View view, final int position,
      final long id) {

  }

  @Override
  public void onClick(final View v) {

  }

  /**
   * Returns true for the four event ids handled here; every other id goes to the superclass.
   */
  @Override
  public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
      Object data) {
    boolean ret = false;

    if (eventID == 3030) {
      showProgress(false);
      if (resultCode == 0) {
        applyAddressList(data);
        // With no saved addresses, the editor opens at once in add mode, and it is flagged
        // first_add.
        if (addresses.size() == 0) {
          openEditAddress(true, null);
        }
      } else {
        showResultInfo(resultMsg);
      }
      ret = true;
    } else if (eventID == 3033) {
      showProgress(false);
      if (resultCode == 0) {
        if (setDefaultPending) {
          showResultInfo(R.string.address_set_default_success);
        }
        // Exactly the address whose id equals the tag becomes "Y" and all others become "N". For
        // ids A, B, C with tag "B", the result is N, Y, N.
        String id = (String) eventTag;
        for (MyRecipientAddressData address : addresses) {
          address.defaultAddress = "N";
          if (address.reciveAddressId.equals(id)) {
            address.defaultAddress = "Y";
          }
        }
        adapter.notifyDataSetChanged();
      } else {
        showResultInfo(resultMsg);
        // setDefaultAddress has already marked the address "Y" locally, so the list is reloaded
        // from the server to undo that.
        requestAddressList();
      }
      setDefaultPending = false;
      ret = true;
    } else if (eventID == 122) {
      showProgress(false);
      if (resultCode == 0) {
        // The dictionary is ready, so the list can now be fetched and resolved into names.
        showProgress(true, true);
        requestAddressList();
      } else {
        showResultInfo(R.string.get_area_dictionary_failed);
        // Without the dictionary, address codes cannot be shown as names, so the screen closes.
        getActivity().finish();
      }
      ret = true;
    } else if (eventID == 3032) {
      showProgress(false);
      if (resultCode == 0) {
        String id = (String) eventTag;
        // Removes only the first entry with a matching id; an empty id leaves the list and view as
        // they were.
        if (!TextUtils.isEmpty(id)) {
          for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).reciveAddressId.equals(id)) {
              addresses.remove(i);
              break;
            }
          }
          adapter.notifyDataSetChanged();
        }
      } else {
        showResultInfo(resultMsg);
      }
      ret = true;
    } else {
      ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }


    return ret;


  }

  /**
   * Does nothing for null data. Otherwise it replaces the list and builds wholeAddress by joining
   * the province, city and district names with the street text and no separators. For example,
   * "Zhejiang", "Hangzhou", "Xihu" and "1 Road" give "ZhejiangHangzhouXihu1 Road".
   */
  private void applyAddressList(Object data) {
    if (data != null) {
      MyRecipientAddress myAds = (MyRecipientAddress) data;
      // The old entries are cleared even when the new list is empty, but in that case the adapter
      // is not notified and the add button is not changed here.
      addresses.clear();
      if (myAds != null && myAds.reciveAddressList != null && myAds.reciveAddressList.size() > 0) {
        for (final MyRecipientAddressData address : myAds.reciveAddressList) {
          final StringBuilder sb = new StringBuilder();
          address.provinceName = areaDictionary.getProvinceName(address.provinceCode);
          address.cityName = areaDictionary.getCityName(address.provinceCode, address.cityCode);
          address.countryName = areaDictionary.getDistrictName(address.provinceCode, address.cityCode, address.countryCode);
          sb.append(address.provinceName).append(address.cityName).append(address.countryName).append(address.address);
          address.wholeAddress = sb.toString();
        }

        addresses.addAll(myAds.reciveAddressList);
        adapter.notifyDataSetChanged();
      }
      if (addresses.size() > 0) {
        addButton.setVisibility(View.VISIBLE);
      }
    }
  }





  /**
   * In add mode, first_add is set when no address exists yet. In edit mode, args (which carries
   * the address under "data") is copied in before type is set to "edit". The editor is added over
   * R.id.activity_base and put on the back stack, so back returns here.
   */
  private void openEditAddress(boolean isAdd, Bundle args) {
    ZAFragmentBase fragment = new EditUserAddressFragment();

    Bundle bundle = new Bundle();
    if (isAdd) {
      bundle.putString("type", "add");
        if (addresses != null && addresses.size() == 0) {
            bundle.putBoolean("first_add", true);
        }
    } else {
      if (args != null) {
        bundle.putAll(args);
      }
      bundle.putString("type", "edit");
    }

    fragment.setFragmentWorkFinishListener(101, null, new FragmentBase.FragmentWorkFinishListener() {
      @Override
      public void onFrgamentWorkFinish(int workId, Bundle bundle) {
        if (workId == 101) {
          // The bundle here is the editor's result bundle, and it hides the one built above; both
          // "data" and "type" are read from it.
          MyRecipientAddressData address = (MyRecipientAddressData) bundle.getSerializable("data");
          if (address != null) {
            if (addresses == null) {
              addresses = new ArrayList<MyRecipientAddressData>();
            }
              // Same code-to-name resolution as applyAddressList, so the row shows the full
              // address at once.
              final StringBuilder sb = new StringBuilder();
              address.provinceName = areaDictionary.getProvinceName(address.provinceCode);
              address.cityName = areaDictionary.getCityName(address.provinceCode, address.cityCode);
              address.countryName = areaDictionary.getDistrictName(address.provinceCode, address.cityCode, address.countryCode);
              sb.append(address.provinceName).append(address.cityName).append(address.countryName).append(address.address);
              address.wholeAddress = sb.toString();
            if (bundle.getString("type").equals("add")) {
              // A new default clears the first existing "Y" entry, so the list keeps at most one
              // default.
              if (address.defaultAddress.equalsIgnoreCase("Y")) {
                  for (int i = 0; i < addresses.size(); i++) {
                      if (addresses.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                          addresses.get(i).defaultAddress = "N";
                          break;
                      }
                  }
              }

              addresses.add(address);
              adapter.notifyDataSetChanged();
              // A first and only address is made default; setDefaultAddress sends nothing if it
              // already is.
              if (addresses.size() == 1) {
                setDefaultAddress(address);
              }
              // After the local update, the list is reloaded so the server's values replace the
              // local ones.
              requestAddressList();
            } else if (bundle.getString("type").equals("edit")) {
                // When the edited address is now the default, every other entry marked "Y" is set
                // to "N".
                if (address.defaultAddChangeFlag.equals("1")) {//更改默认地址标志成1
                    final int size = addresses.size();
                    for (int i = 0; i < size; i++) {
                        if (address.defaultAddress.equalsIgnoreCase("Y") && !addresses.get(i).reciveAddressId.equals(address.reciveAddressId) && addresses.get(i).defaultAddress.equalsIgnoreCase("Y")) {
                            addresses.get(i).defaultAddress = "N";
                        }
                    }
                }
                // Replaces the entry with the same id. If none matches, the edited address is not
                // added.
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).reciveAddressId.equals(address.reciveAddressId)) {
                        addresses.set(i, address);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                if (addresses.size() == 1) {
                    setDefaultAddress(address);
                }
            }
            if (addresses.size() > 0) {
              addButton.setVisibility(View.VISIBLE);
            }
          } else {
            // The editor returned no address and the list is still empty, so this screen is left
            // too.
            if (addresses.size() == 0) {
              getActivity().onBackPressed();
            }
          }
        }
      }
    });
    fragment.setArguments(bundle);
    FragmentTransaction transaction = getFragmentManager().beginTransaction();
    // getFragmentTag is used both as the fragment's tag and as its back-stack name.
    transaction.add(R.id.activity_base, fragment, fragment.getFragmentTag());
    transaction.addToBackStack(fragment.getFragmentTag());
    transaction.commit();
  }

  /**
   * No request is sent for an address that is already default. The local fields are set before the
   * request, and event 3033 confirms, or reports failure and reloads the list from the server.
   */
  private void setDefaultAddress(MyRecipientAddressData address) {
    if (!address.isDefaultAddress()) {
      showProgress(true, true);
        address.defaultAddress = "Y";
        // "1" is the same marker the edit branch of the editor callback checks before clearing
        // other defaults.
        address.defaultAddChangeFlag = "1";
        getModuleDataServiceMgr().editAddress(address);
    }
  }

  /**
   * Reads addresses directly, so it shows every in-place change after notifyDataSetChanged; item
   * ids are just positions.
   */
  private class AddressAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(final int position) {
      return addresses == null ? null : addresses.get(position);
    }

    @Override
    public long getItemId(final int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
      AddressViewHolder holder;
      // The set-default listener is attached once, when the row is inflated, because it reads its
      // address from the view tag that is reset on every bind.
      if (convertView == null) {
        convertView = LayoutInflater.from(activityBase).inflate(R.layout.recipient_address_list, null);
          holder = new AddressViewHolder();
          holder.nameView = (TextView) convertView.findViewById(R.id.name);
          holder.addressView = (TextView) convertView.findViewById(R.id.address);
          holder.phoneView = (TextView) convertView.findViewById(R.id.phone_number);
          holder.checkIcon = (ImageView) convertView.findViewById(R.id.btn_selected_or_unselected);
          holder.editLayout = (LinearLayout) convertView.findViewById(R.id.edit);
          holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.delete_layout);
          holder.defaultText = (TextView) convertView.findViewById(R.id.address_set_default);
          holder.setDefaultGroup = convertView.findViewById(R.id.set_default_group);
          holder.setDefaultGroup.setOnClickListener(setDefaultClickListener);
        convertView.setTag(holder);
      } else {
        holder = (AddressViewHolder) convertView.getTag();
      }
      final MyRecipientAddressData address = addresses.get(position);
        holder.setDefaultGroup.setTag(address);
      if (!TextUtils.isEmpty(address.reciveName)) {
          holder.nameView.setText(address.reciveName);
      }

      if (!TextUtils.isEmpty(address.wholeAddress)) {
          holder.addressView.setText(address.wholeAddress);
      }

      // mask the middle digits of the phone number
      if (!TextUtils.isEmpty(address.phoneNo)) {
          // Masks characters 3 to 7 of the number. "13812345678" has "12345" there and shows as
          // "138*****678". Numbers shorter than 8 characters are shown unmasked.
          final String phone = address.phoneNo;
          holder.phoneView.setText(phone.length() >= 8
              ? phone.substring(0, 3) + "*****" + phone.substring(8) : phone);
      }
      // An empty or non-default flag shows the unselected icon and the "set default" label.
      if (!TextUtils.isEmpty(address.defaultAddress)) {
        if (!address.isDefaultAddress()) {
            holder.checkIcon.setImageResource(R.drawable.icon_unselected);
            holder.defaultText.setText(getString(R.string.address_set_default));
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_selected);
            holder.defaultText.setText(getString(R.string.address_default));
        }
      } else {
          holder.checkIcon.setImageResource(R.drawable.icon_unselected);
          holder.defaultText.setText(getString(R.string.address_set_default));
      }

      // A new listener is made on each bind, so a recycled row edits the address it now shows.
      holder.editLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("data", address);
          openEditAddress(false, bundle);
        }
      });

      // The delete listener is shared by all rows and finds its address through this tag.
      holder.deleteLayout.setTag(address);
      holder.deleteLayout.setOnClickListener(deleteClickListener);

      return convertView;
    }
  }

  /**
   * Caches a row's child views in the row's tag, so they are looked up only when the row is
   * inflated.
   */
  private class AddressViewHolder {
    public TextView nameView;
    public TextView addressView;
    public TextView phoneView;
    public ImageView checkIcon;
    public LinearLayout editLayout;
    public LinearLayout deleteLayout;
    public TextView defaultText;
    public View setDefaultGroup;

  }

}
