/*
 * Maps each home-floor item to a view type, builds the matching FloorHolder and binds it with the
 * item and its code. CMSProgram items are typed by their code and FloorComp items by how many
 * products and services they hold. Anything else falls back to an EmptyFloor holder. During
 * binding only the latest banner holder stays attached to the listener and earlier ones are
 * released. Items are read by position, so the list must match the adapter's positions.
 */
package com.minofen.insurance.homepage.floor;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.data.FloorComp;
import com.minofen.insurance.homepage.floor.holder.ActivityImageFloor;
import com.minofen.insurance.homepage.floor.holder.BannerFloorHolder;
import com.minofen.insurance.homepage.floor.holder.BannerImageFloor;
import com.minofen.insurance.homepage.floor.holder.BannerPagerFloor;
import com.minofen.insurance.homepage.floor.holder.CooperationFloor;
import com.minofen.insurance.homepage.floor.holder.DualServiceFloorHolder;
import com.minofen.insurance.homepage.floor.holder.EmptyFloor;
import com.minofen.insurance.homepage.floor.holder.FamilyFloorHolder;
import com.minofen.insurance.homepage.floor.holder.FloorHolder;
import com.minofen.insurance.homepage.floor.holder.GifBannerFloor;
import com.minofen.insurance.homepage.floor.holder.MessageFloorHolder;
import com.minofen.insurance.homepage.floor.holder.MultiServiceFloorHolder;
import com.minofen.insurance.homepage.floor.holder.ProductServiceFloor;
import com.minofen.insurance.homepage.floor.holder.ProductServiceFloorHolder;
import com.minofen.insurance.homepage.floor.holder.SingleServiceFloorHolder;
import com.minofen.user.cms.CMSProgram;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloorViewManager {

    /**
     * After showFloor it holds at most one banner holder, the one bound last; it stays null until
     * a banner is first bound.
     */
    private ArrayList<FloorHolder> floors;
    private List<Object> items;
    private Context context;
    /**
     * Given only to the banner holder that showFloor keeps, not to other holders.
     */
    HomeFloorPresenter.FloorListener listener;

    public FloorViewManager(Context context, List items, HomeFloorPresenter.FloorListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    // only one banner floor keeps the listener; the previous ones are released
    private void showFloor(FloorHolder holder) {
        // Non-banner holders skip this block and never receive the listener here.
        if(holder instanceof BannerImageFloor
                   || holder instanceof BannerPagerFloor) {
            if(floors == null)
                floors = new ArrayList<>();
            Iterator<FloorHolder> iterator = floors.iterator();
            while(iterator.hasNext()) {
                FloorHolder temp = iterator.next();
                // Each earlier banner is released before the new one is added; if the same holder
                // is bound again it is released too and then gets the listener back.
                temp.release();
            }
            floors.clear();
            holder.setListener(listener);
            floors.add(holder);
        }
    }

    /**
     * Supplies the code passed to bind; items of any other type give an empty string.
     */
    private String codeAt(int position) {
        Object item = items.get(position);
        if(item instanceof CMSProgram) {
            CMSProgram temp = (CMSProgram) item;
            return temp.code;
        } else if(item instanceof FloorComp) {
            FloorComp temp = (FloorComp) item;
            return temp.code;
        }
        return "";
    }

    public int viewTypeAt(int position) {
        // -1 stays when the item is of neither type or its code is not listed, and
        // createViewHolder turns that into an EmptyFloor.
        int viewType = -1;

        if(items.get(position) instanceof CMSProgram) {
            CMSProgram program = (CMSProgram) items.get(position);
            // The three banner codes give 99 to 101; app_middle and app_v256_company, the codes
            // MiddleFloorObserver handles, give 301 and 302.
            if ("app_festival_banner_main".equals(program.getCode())) {
                viewType = 99;
            } else if ("app_festival_banner_secondary".equals(program.getCode())) {
                viewType = 100;
            } else if ("imageRollerBanner".equals(program.getCode())) {
                viewType = 101;
            } else if ("app_messagebar".equals(program.getCode())) {
                viewType = 102;
            } else if ("sycptj".equals(program.getCode())) {
                viewType = 103;
            } else if ("app_family".equals(program.getCode())) {
                viewType = 104;
            } else if ("app_v256_company".equals(program.getCode())) {
                viewType = 302;
            } else if ("app_middle".equals(program.getCode())) {
                viewType = 301;
            }
        } else if(items.get(position) instanceof FloorComp){
            FloorComp floor = (FloorComp)items.get(position);
            viewType = viewTypeFor(floor, position);
        }

        return viewType;
    }

    /**
     * Picks the layout from product and service counts. One product with no services or one
     * service gives 201, with two services 202, with three to six 203. Two or more products with
     * no services or up to two give 204, and with three to six 205. Example: 2 products and 4
     * services give 205, while 1 product with 7 services, an empty products list or an empty
     * services list stay -1.
     */
    public int viewTypeFor(FloorComp floor, int position) {
        int ret = -1;

        if (floor.products != null) {
            if(floor.products.size() == 1) {
                if(floor.services == null) {
                    ret = 201;
                } else {
                    switch (floor.services.size()) {
                        case 1:
                            ret = 201;
                            break;
                        case 2:
                            ret = 202;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            ret = 203;
                            break;
                        default:
                            break;
                    }
                }
            } else if(floor.products.size() >= 2){
                if(floor.services == null) {
                    ret = 204;
                } else {
                    switch (floor.services.size()) {
                        case 1:
                        case 2:
                            ret = 204;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            ret = 205;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return ret;
    }

    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        FloorHolder ret = null;

        // A holder constructor that throws is handled like an unknown type and falls back to an
        // EmptyFloor with the error layout.
        try {
            switch (viewType) {
                // Each case must match a value from viewTypeAt or viewTypeFor; a type returned
                // there but missing here gets the error layout.
                case 99:
                    ret = new BannerImageFloor(context, R.layout.floor_main_activity_banner_layout, parent);
                    break;
                case 100:
                    ret = new GifBannerFloor(context, R.layout.floor_sec_activity_banner_layout, parent);
                    break;
                case 101:
                    ret = new BannerPagerFloor(context, R.layout.home_banner, parent);
                    break;
                case 102:
                    ret = new MessageFloorHolder(context, R.layout.home_message, parent);
                    break;
                case 103:
                    ret = new ActivityImageFloor(context, R.layout.home_activity, parent);
                    break;
                case 104:
                    ret = new FamilyFloorHolder(context, R.layout.family_block, parent);
                    break;
                case 201:
                    ret = new SingleServiceFloorHolder(context, R.layout.floor_one_plus_one, parent);
                    break;
                case 202:
                    ret = new DualServiceFloorHolder(context, R.layout.floor_one_plus_two, parent);
                    break;
                case 203:
                    ret = new ProductServiceFloorHolder(context, R.layout.floor_one_plus_four, parent);
                    break;
                case 204:
                    ret = new ProductServiceFloor(context, R.layout.floor_two_plus_two, parent);
                    break;
                case 205:
                    ret = new MultiServiceFloorHolder(context, R.layout.floor_two_plus_four, parent);
                    break;
                case 301:
                    ret = new BannerFloorHolder(context, R.layout.middle_banner, parent);
                    break;
                case 302:
                    ret = new CooperationFloor(context, R.layout.floor_common_layout, parent);
                    break;
                default:
                    ret = new EmptyFloor(context, R.layout.floor_error_type_layout, parent);
                    break;
            }
        } catch (Exception e) {
            ret = new EmptyFloor(context, R.layout.floor_error_type_layout, parent);
        }

        return ret;
    }


    /**
     * showFloor runs before bind so a banner holds the listener while binding. A failure is
     * printed and the holder's view is hidden, so no partly bound content is shown.
     */
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders that are not a FloorHolder are left untouched.
        try {
            if (viewHolder instanceof FloorHolder) {
                showFloor((FloorHolder) viewHolder);
                // Reset to visible because a recycled holder may still be hidden from an earlier
                // failed bind.
                viewHolder.itemView.setVisibility(View.VISIBLE);
                ((FloorHolder) viewHolder).bind(items.get(position), position, codeAt(position));
            }
        }catch (Exception e) {
            e.printStackTrace();
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

}
