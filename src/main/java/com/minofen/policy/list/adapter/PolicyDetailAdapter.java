/*
 * Shows a policy's name/value properties as list rows and turns some rows into navigation entries.
 * getView inflates or reuses a row, writes the name and value, then chooses behaviour from
 * propertyType: "1" hides the value's side icons, and "3" gets a click handler. That handler picks
 * by expandType among openUrl, openPropertyDetail and openCarRight, each of which builds its
 * arguments and hands a route to Router. bindPropertyView repeats this binding for a single view
 * outside a list, creating a throwaway adapter only to reach the three open methods.
 */
package com.minofen.policy.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.data.PolicyPropertyInfo;

import java.util.ArrayList;

public class PolicyDetailAdapter extends BaseAdapter {

   public static final String TAG = PolicyDetailAdapter.class.getSimpleName();

   /**
    * Backing rows; null gives a count of 0, so the list asks for no rows.
    */
   ArrayList<PolicyPropertyInfo> properties;

   LayoutInflater inflater;

   ListView listView;

   Context context;

   /**
    * Holder of the row bound most recently; it is reassigned on every getView call rather than
    * kept per row.
    */
   ViewHolder viewHolder;

   /**
    * Source of the policy number, member id and policy id for the car-rights route; when it is
    * null that route does nothing.
    */
   PolicyCompatInfo compatInfo;

   /** The policy type that the detail screen shows; kept with the rows it binds. */
   String policyType;

   public PolicyDetailAdapter(Context context, ArrayList<PolicyPropertyInfo> properties, ListView listView,
       PolicyCompatInfo compatInfo, String policyType) {
      this.policyType = policyType;
      this.context = context;
      this.properties = properties;
      this.inflater = LayoutInflater.from(context);
      this.listView = listView;
      this.compatInfo = compatInfo;
   }

   /**
    * Passes the three compatInfo ids under fixed bundle keys to the car-rights route.
    */
   public void openCarRight() {
      if (compatInfo != null) {
         Bundle bundle = new Bundle();
         bundle.putString("KEY_POLICY_NO", compatInfo.policyNo);
         bundle.putString("KEY_MEMBERUSERID", compatInfo.memberUserId);
         bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", compatInfo.policyId);

         Router router = new Router();
         router.navigate(context, "zaapp://policy.car.right", bundle);
      }
   }

   /**
    * Sends the whole property as a Parcelable to the property-detail route; null is ignored.
    */
   public void openPropertyDetail(PolicyPropertyInfo info) {
      if (info != null) {
         Bundle bundle = new Bundle();
         bundle.putParcelable("KEY_PROPERTY_INFO", info);

         Router router = new Router();
         router.navigate(context, "zaapp://zai.policy.detail.property", bundle);
      }
   }

   /**
    * Navigates to whatever route or URL the row carries; null or empty strings are ignored.
    */
   public void openUrl(String url) {
      if (!TextUtils.isEmpty(url)) {
         Router router = new Router();
         router.navigate(context, url);
      }
   }

   @Override public int getCount() {
      return properties != null ? properties.size() : 0;
   }

   @Override public Object getItem(int position) {
      return properties.get(position);
   }

   @Override public long getItemId(int position) {
      return position;
   }

   @Override public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
         convertView = inflater.inflate(R.layout.policy_property_item2, null);
         viewHolder = new ViewHolder();
         viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
         viewHolder.valueView = (TextView) convertView.findViewById(R.id.value);
         // The drawables as inflated from the layout are captured once per new row, so they can be
         // put back when the row is reused.
         viewHolder.valueDrawables = viewHolder.valueView.getCompoundDrawables();
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (ViewHolder) convertView.getTag();
      }

      final PolicyPropertyInfo info = properties.get(position);
      viewHolder.nameView.setText(info.name);
      viewHolder.valueView.setText(info.value);
      // Every bind first restores the original icons and clears any click listener, because a
      // recycled view may still carry the state of another row. For example, a row reused after a
      // type "1" row would otherwise stay without its icons.
      Drawable[] drawables = viewHolder.valueDrawables;
      viewHolder.valueView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
      convertView.setOnClickListener(null);

      if (("1").equals(info.propertyType)) {
         viewHolder.valueView.setCompoundDrawables(null, null, null, null);
      } else if (("3").equals(info.propertyType)) {
         convertView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               // "3" and "6" open expandUrl, "2" opens the property detail and "4" opens car
               // rights. Any other expandType, including "5", makes the click do nothing.
               if (("3").equals(info.expandType) || ("6").equals(info.expandType)) {
                  openUrl(info.expandUrl);
               } else if (("2").equals(info.expandType)) {
                  openPropertyDetail(info);
               } else if (!("5").equals(info.expandType) && ("4").equals(info.expandType)) {
                  openCarRight();
               }
            }
         });
      }

      return convertView;
   }

   /**
    * Only property type "3" rows react to clicks (see getView).
    */
   public static boolean isClickable(PolicyPropertyInfo info) {
      return info != null && ("3").equals(info.propertyType);
   }

   /**
    * Binds one name/value row outside a list (the service rows of the detail screen) the way getView
    * binds a list row. compatInfo may be null; the car-rights route then does nothing.
    */
   public static void bindPropertyView(Context context, ViewGroup view, PolicyCompatInfo compatInfo,
       final PolicyPropertyInfo info, String policyType) {
      // Null info leaves the view untouched, including any earlier text or listener.
      if (info == null) {
         return;
      }
      ((TextView) view.findViewById(R.id.name)).setText(info.name);
      TextView valueView = (TextView) view.findViewById(R.id.value);
      valueView.setText(info.value);
      // This path changes icons and the listener only in these two branches, so a view bound
      // before keeps whatever an earlier call set.
      if (("1").equals(info.propertyType)) {
         valueView.setCompoundDrawables(null, null, null, null);
      } else if (isClickable(info)) {
         // Built with no properties and no list, only to reach the open methods with this context
         // and compatInfo.
         final PolicyDetailAdapter adapter = new PolicyDetailAdapter(context, null, null, compatInfo, policyType);
         view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               if (("3").equals(info.expandType) || ("6").equals(info.expandType)) {
                  adapter.openUrl(info.expandUrl);
               } else if (("2").equals(info.expandType)) {
                  adapter.openPropertyDetail(info);
               } else if (("4").equals(info.expandType)) {
                  adapter.openCarRight();
               }
            }
         });
      }
   }

   /**
    * Stored on each row through setTag: the row's two text views and the value view's original
    * compound drawables.
    */
   class ViewHolder {

      public TextView nameView;

      public TextView valueView;

      public Drawable[] valueDrawables;
   }
}
