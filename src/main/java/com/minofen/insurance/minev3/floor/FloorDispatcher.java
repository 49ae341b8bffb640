/*
 * Sends each kind of data for the "mine" page to the delegate that was registered for it through
 * FloorDispatcherBuilder. App bar, message and cms data are first stored in MineCashManager.
 * bindObject sends service-channel floors to familyFloorDelegate. It sends every other non-null
 * object into MineFloorList and then pushes that list's sorted floorItems into the nested list
 * delegate. refreshAll resets every registered delegate and the floor list. Delegates that were
 * never registered are skipped, and most bind methods swallow exceptions.
 */
package com.minofen.insurance.minev3.floor;

import android.content.Context;

import com.minofen.insurance.minev3.MineCashManager;
import com.minofen.insurance.minev3.data.MineAppBarData;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineMessageInfo;
import com.minofen.insurance.minev3.floor.delegate.NestedListDelegate;
import com.minofen.insurance.minev3.floor.delegate.appbar.MineAppBarDelegate;
import com.minofen.insurance.minev3.floor.delegate.banner.BannerDelegate;
import com.minofen.insurance.minev3.floor.delegate.message.MessageFloorDelegate;
import com.minofen.insurance.minev3.floor.delegate.realname.RealNameDelegate;
import com.minofen.insurance.minev3.floor.delegate.service.ServiceFloorDelegate;
import com.minofen.insurance.minev3.floor.delegate.service2.MineServiceListDelegate;
import com.minofen.insurance.minev3.floor.delegate.tools.ToolsDelegate;
import com.minofen.user.data.MineCmsServiceInfo;

public class FloorDispatcher {

    /**
     * The builder itself holds the delegates, and its public fields are read each time a method is
     * called.
     */
    FloorDispatcherBuilder delegates;

    public FloorDispatcher(FloorDispatcherBuilder dispatcherBuilder) {
        delegates = dispatcherBuilder;
    }

    /**
     * Each delegate is null-checked separately. The service card is hidden rather than cleared,
     * and floorList.reset drops the floor items, the family floor and the family response
     * together.
     */
    public void refreshAll() {
        if (delegates != null) {
            if (delegates.appBarDelegate != null) {
                delegates.appBarDelegate.clear();
            }
            if (delegates.floorList != null) {
                delegates.floorList.reset();
            }
            if (delegates.cmsServiceDelegate != null) {
                delegates.cmsServiceDelegate.clear();
            }

            if (delegates.messageDelegate != null) {
                delegates.messageDelegate.reset();
            }

            if (delegates.cmsInfoDelegate != null) {
                delegates.cmsInfoDelegate.resetAdapter();
            }
            if (delegates.floorDataDelegate != null) {
                delegates.floorDataDelegate.reset();
            }
            if (delegates.searchDelegate != null) {
                delegates.searchDelegate.reset();
            }

            if (delegates.serviceCardDelegate != null) {
                delegates.serviceCardDelegate.hide();
            }
            if (delegates.familyFloorDelegate!=null) {
                delegates.familyFloorDelegate.reset();
            }
        }
    }

    public void bindAppBar(MineAppBarData appBarData) {
        // Runs before the null check and outside the try block, so a null app bar is still passed
        // to the cache.
        MineCashManager.getInstance().putAppBar(appBarData);
        try {

            if (appBarData != null) {
                if (delegates != null && delegates.appBarDelegate != null) {
                    delegates.appBarDelegate.bindData(appBarData);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Does not write to the cache itself; bindObject stores service floors after calling this
     * method.
     */
    public void bindFloor(MineFloorDataDto floorDataDto) {
        try {
            if (floorDataDto != null) {
                if (delegates != null) {
                    if (delegates.familyFloorDelegate != null) {
                        delegates.familyFloorDelegate.bindData(floorDataDto);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void bindMessage(MineMessageInfo messageInfo) {
        // As with the app bar, the cache receives messageInfo even when it is null.
        MineCashManager.getInstance().putMessage(messageInfo);
        try {
            if (messageInfo != null) {
                if (delegates != null && delegates.messageDelegate != null) {
                    delegates.messageDelegate.bindMessage(messageInfo);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Both this method and bindCmsInfo call putCms on the cache before the null check.
     */
    public void bindCmsService(MineCmsServiceInfo mineCmsServiceInfo) {
        MineCashManager.getInstance().putCms(mineCmsServiceInfo);
        try {
            if (mineCmsServiceInfo != null) {
                if (delegates != null && delegates.cmsServiceDelegate != null) {
                    delegates.cmsServiceDelegate.update(mineCmsServiceInfo);
                }
            }
        } catch (Exception e) {
        }
    }

    public void bindCmsInfo(MineCmsServiceInfo mineCmsInfoInfo) {
        MineCashManager.getInstance().putCms(mineCmsInfoInfo);
        try {
            if (mineCmsInfoInfo != null) {
                if (delegates != null && delegates.cmsInfoDelegate != null) {
                    delegates.cmsInfoDelegate.bindInfo(mineCmsInfoInfo);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other bind methods, this one skips the cache and has no try block, so exceptions
     * from the delegate reach the caller.
     */
    public void bindServiceCard(MineCmsServiceInfo mineCmsInfoInfo) {
        if (mineCmsInfoInfo != null) {
            if (delegates != null && delegates.serviceCardDelegate != null) {
                delegates.serviceCardDelegate.bindInfo(mineCmsInfoInfo);
            }
        }
    }

    /**
     * Only a null key is dropped; an empty string is still passed to the delegate.
     */
    public void bindSearch(String key) {
        if (key != null) {
            if (delegates != null && delegates.searchDelegate != null) {
                delegates.searchDelegate.update(key);
            }
        }
    }

    /**
     * For example, a dto with "app_my_qrqm_service" goes to bindFloor and putServiceFloor and then
     * returns. A dto with "app_my_qrqm_family" goes through floorList.accept and setData. Both
     * floorDataDelegate and floorList must be registered, or such objects are silently dropped.
     */
    public void bindObject(Object floorData) {
        if (floorData != null) {
            if (floorData instanceof MineFloorDataDto) {
                MineFloorDataDto temp = (MineFloorDataDto) floorData;
                if ("app_my_qrqm_service".equals(temp.channelCode)) {
                    bindFloor(temp);
                    MineCashManager.getInstance().putServiceFloor(temp);
                    return;
                }
            }

        }
        try {
            if (floorData != null) {
                if (delegates != null) {
                    if (delegates.floorDataDelegate != null) {
                        if (delegates.floorList != null) {
                            delegates.floorList.accept(floorData);
                            // Passes floorList's own ArrayList by reference, which is the type
                            // NestedListDelegate.setData accepts.
                            delegates.floorDataDelegate.setData(delegates.floorList.floorItems);
                        }

                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A fluent setup in which each with... method stores one delegate and returns the builder; any
     * delegate that is left unset is skipped by the dispatcher.
     */
    public static class FloorDispatcherBuilder {
        Context context;
        public MineAppBarDelegate appBarDelegate;
        public MineFloorList floorList;
        public NestedListDelegate floorDataDelegate;
        public MessageFloorDelegate messageDelegate;
        public ServiceFloorDelegate familyFloorDelegate;
        public RealNameDelegate searchDelegate;
        public MineServiceListDelegate cmsServiceDelegate;
        public ToolsDelegate cmsInfoDelegate;
        public BannerDelegate serviceCardDelegate;

        public FloorDispatcherBuilder(Context context) {
            this.context = context;
        }

        public FloorDispatcherBuilder withFloorList(MineFloorList floorList) {
            this.floorList = floorList;
            return this;
        }

        public FloorDispatcherBuilder withAppBarDelegate(MineAppBarDelegate appBarDelegate) {
            this.appBarDelegate = appBarDelegate;
            return this;
        }

        public FloorDispatcherBuilder withFloorDataDelegate(NestedListDelegate floorDataDelegate) {
            this.floorDataDelegate = floorDataDelegate;
            return this;
        }

        public FloorDispatcherBuilder withMessageDelegate(MessageFloorDelegate messageDelegate) {
            this.messageDelegate = messageDelegate;
            return this;
        }

        public FloorDispatcherBuilder withFamilyFloorDelegate(ServiceFloorDelegate familyFloorDelegate) {
            this.familyFloorDelegate = familyFloorDelegate;
            return this;
        }

        public FloorDispatcherBuilder withSearchDelegate(RealNameDelegate realNameDelegate) {
            this.searchDelegate = realNameDelegate;
            return this;
        }

        public FloorDispatcherBuilder withCmsServiceDelegate(MineServiceListDelegate cmsServiceDelegate) {
            this.cmsServiceDelegate = cmsServiceDelegate;
            return this;
        }

        public FloorDispatcherBuilder withCmsInfoDelegate(ToolsDelegate cmsInfoDelegate) {
            this.cmsInfoDelegate = cmsInfoDelegate;
            return this;
        }

        public FloorDispatcherBuilder withServiceCardDelegate(BannerDelegate serviceCardDelegate) {
            this.serviceCardDelegate = serviceCardDelegate;
            return this;
        }

        /**
         * The dispatcher keeps this builder by reference, so later with... calls on it still
         * change what the built dispatcher uses.
         */
        public FloorDispatcher build() {
            return new FloorDispatcher(this);
        }
    }
}
