/*
 * Builds text descriptions of Android views for event tracking. getViewPath walks up the parent
 * chain to form a dotted path, ending each entry with a tag-supplied position. filterViewPath
 * strips a leading header from that path and caches the header in a static field for later calls.
 * buildIndexedPath inserts a list or recycler adapter position into the path, and getViewJson
 * collects id, type, name and title attributes. checkPhonePermission stores the device id, but
 * only when the phone-state permission is granted.
 */
package com.za.log;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.za.data.ViewPath;
import com.za.analytics.AnalyticsManager;
import com.za.zastatistics.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUtil {
    public static boolean permissionChecked = false;

    /**
     * Cached prefix that is cut from view paths. The first filterViewPath call that finds three
     * dots sets it, and every later call reuses it unchanged.
     */
    public static String viewPathHeader = null;
    public static boolean logEnabled = false;
    public static boolean initialized = false;
    public static int childIndex = 0;

    /**
     * 遍历view，获取view path信息
     */
    public static ViewPath getViewPath(View view) {

        if (null == view) {
            Logger.info("EventUtil", "getViewPath:view == null");
            return null;
        }

        ViewPath viewPath = null;

        try {

            Logger.verbose("EventUtil", "getViewPath view:" + view.toString());

            // Recursion reaches the outermost ancestor first and stops at a parent whose text
            // contains ViewRootImpl, so the path reads from the outermost view to this one. Any
            // other parent is cast to View; if that cast fails, the catch below returns null for
            // the whole path.
            ViewParent viewParent = view.getParent();
            if (null != viewParent && !viewParent.toString().contains("ViewRootImpl")) {
                Logger.verbose("EventUtil", "getViewPath parent :" +  viewParent.toString());
                viewPath = getViewPath((View) viewParent);
            }

            String viewPathType = view.getClass().getSimpleName();
            // Joins the parent path's string form, a dot, and this view's simple class name.
            String name = (viewPath != null ? viewPath.toString() + "." : "") + viewPathType;

            int position = 0;
            // The position comes from a tag stored under the view-path resource key, and untagged
            // views use 0. A tag that is not an Integer throws on the cast, and the method then
            // returns null.
            Object object = view.getTag(R.string.za_statistics_view_path);
            if (null == object) {
                object = Integer.valueOf(0);
            }
            position = (int) object;

            viewPath = new ViewPath(name, position);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return viewPath;
    }

    /**
     * 不含层级关系的子view路径，属性信息
     */
    public static JSONObject getViewJson(View view) {
        // Returns null for a null view or for an empty toString.
        if (null == view) {
            return null;
        }

        JSONObject infoJson = null;

        try {
            infoJson = new JSONObject();

            String viewString = view.toString();
            if (StringUtils.isEmpty(viewString)) {
                return null;
            }

            // Joins the numeric view id and the app version, so id 2131230720 with version 1.2
            // gives "2131230720_1.2". The same id in a different release therefore produces a
            // different value.
            infoJson.put("id", view.getId() + "_" + AnalyticsManager.getInstance().getDeviceInfo().getAppVersion());
            String type = view.getClass().getSimpleName();
            infoJson.put("type", type);

            if (viewString.equals("TextView") || viewString.equals("Button")) {
                Object holderTextView = view;
                infoJson.put("title", ((TextView) holderTextView).getText().toString());
            }

            // name is the resource entry name parsed out of the view's toString; it is empty when
            // none is found.
            infoJson.put("name", EventUtil.extractViewId(viewString));

            String title = null;
            // Matches exact simple class names, so subclasses of Button or TextView get no title
            // here. Empty text leaves the title unset.
            if (type.equals("Button")) {
                title = ((Button) view).getText().toString();
            } else if (type.equals("TextView")) {
                title = ((TextView) view).getText().toString();
            }

            if(!StringUtils.isEmpty(title)){
                infoJson.put("title", title);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return infoJson;
    }

    /**
     * Cuts the first three dot-separated segments from the path. On "a.b.c.d.e" the first dot
     * search starts at index 1, giving rest "b.c.d.e". The loop then trims it to "d.e", so the
     * header becomes "a.b.c." and the result is "d.e". A path with fewer dots returns "" and
     * caches nothing.
     */
    public static String filterViewPath(String path) {
        Logger.debug("EventUtil", "FilterViewPath path:" + path);

        if (StringUtils.isEmpty(viewPathHeader)) {
            int index =path.indexOf(".", 1) + 1;
            //包名
            if (index <= 0) {
                return "";
            }

            String rest = path.substring(index);

            //activity名，fragment名
            for (int i = 0; i < 2; ++i) {
                index =rest.indexOf(".") + 1;
                if (index <= 0) {
                    return "";
                }

                rest = rest.substring(index);
            }

            // Removing rest from the path leaves everything up to and including the third dot.
            viewPathHeader = path.replace(rest, "");
            Logger.verbose("EventUtil", "viewpathHeader:" + viewPathHeader);
        }

        // Removes every occurrence of the cached header, not just a leading one. A path from
        // another screen that lacks the header is returned unchanged.
        path = path.replace(viewPathHeader, "");

        return path;
    }

    /**
     * 给RecycleView和ListView加索引
     */
    public static String buildIndexedPath(View view, String path) {
        // Acts only when the path names RecyclerView or ListView, with RecyclerView tested first,
        // and also contains "Layout".
        if (StringUtils.isEmpty(path)) {
            return path;
        }

        Logger.verbose("EventUtil", "path:" + path);


        String viewType = null;
        if (path.contains("RecyclerView")) {
            viewType = "RecyclerView";
        } else if (path.contains("ListView")) {
            viewType = "ListView";
        }
        Logger.verbose("EventUtil", "viewType:" + viewType);


        View viewTmp = view;
        try {
            if (!StringUtils.isEmpty(viewType) && path.contains("Layout")) {
                ViewParent parent = viewTmp.getParent();
                // Climbs until the parent is the list, so viewTmp ends up as the list's direct
                // child, whose adapter position is then asked. If the climb reaches the window
                // root instead, the cast to the list type throws, the catch handles it, and the
                // path is returned unchanged.
                while (null != parent && !parent.toString().contains(viewType) && !parent.toString().contains("ViewRootImpl")) {
                    viewTmp = (View) parent;
                    parent = parent.getParent();
                }
                Logger.verbose("EventUtil", "getViewPathWithIndex parent:" + parent.getClass().getSimpleName());
                Logger.verbose("EventUtil", "getViewPathWithIndex view:" + viewTmp.getClass().getSimpleName());
                int position = -1;
                if ("RecyclerView".equals(viewType)) {
                    position = ((RecyclerView) parent).getChildAdapterPosition(viewTmp);
                } else if ("ListView".equals(viewType)) {
                    position = ((ListView) parent).getPositionForView(viewTmp);
                }
                // A negative position means the list reports no position, and the path is left
                // unchanged.
                if (position >= 0) {
                    StringBuilder sb = new StringBuilder(path);
                    // Inserts "_N" right after the last occurrence of the list type. With position
                    // 3, "X.RecyclerView.LinearLayout.TextView" becomes
                    // "X.RecyclerView_3.LinearLayout.TextView".
                    sb.insert(path.lastIndexOf(viewType) + viewType.length(), "_" + position);
                    path = sb.toString();
                    Logger.verbose("EventUtil", "insert path:" + path);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * 按视图类型遍历位置，得到相同view类型的序列号，相同type显示的index
     */
    public static int getChildIndexFromPosition(ViewGroup parent, int position) {
        Logger.verbose("EventUtil", "getChildIndexFromPosition:" + parent + "---" + position + "---" + parent.getChildAt(position));
        if (position == 0) {
            return 0;
        }

        int index = 0;
        try {
            View child = parent.getChildAt(position);
            String type = child.getClass().getSimpleName();
            Logger.verbose("EventUtil", "getChildIndexFromPosition type:" + child.toString() +"---" + type);
            for (int i = 0; i < position; i++) {
                if (type.equals(parent.getChildAt(i).getClass().getSimpleName())) {
                    index++;
                }

                Logger.verbose("EventUtil", "getChildIndexFromPosition for:" + i + ":" + parent.getChildAt(i).getClass().getSimpleName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.verbose("EventUtil", "getChildIndexFromPosition index:" + index);
        return index;
    }


    /**
     * Takes the text between "app:id/" and the next "}", so "...app:id/btn_ok}" gives "btn_ok". If
     * the marker is missing, starts at index 10 or earlier, or has no closing brace, the result is
     * "". Null input is caught and also yields "".
     */
    public static String extractViewId(String input) {
        String result = "";

        try {
            //app:id/js_view_show}
            String id = "app:id/";
            int start = input.indexOf(id);

            if (start > 10) {
                // Seven is the length of the "app:id/" marker, so start now points at the first
                // character of the id.
                start += 7;
                int end = input.indexOf("}", start - 7);
                if (-1 != start && start < end) {
                    result = input.substring(start, end);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 检查读取手机设备信息权限
     */
    public static void checkPhonePermission(Activity activity) {
        Logger.info("EventUtil", "checkPermission~");
        try {
            Context context = AnalyticsManager.getInstance().getContext();
            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                Logger.info("EventUtil", "is not PERMISSION_GRANTED");
            } else {
                Logger.info("EventUtil", "is PERMISSION_GRANTED");

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getDeviceId();
                if(!StringUtils.isEmpty(deviceId)) {
                    AnalyticsManager.getInstance().getDeviceInfo().setDeviceId(deviceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
