/*
 * Keeps an ordered list of MineComponent objects with no repeats, and passes page lifecycle calls
 * to each one in list order. The backing LinkedList is only created by addComponent, so every
 * other method treats a null list as empty and does nothing. Each method first asks PatchProxy
 * whether a patch handles the call; when one does, the method returns the proxy's result and skips
 * its own body. Nothing here enforces an order between fetching, refreshing, pausing and
 * destroying; the caller decides it.
 */
package com.minofen.insurance.minev3.floor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.minev3.floor.components.MineComponent;

import java.util.LinkedList;

public class ComponentList {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;//rb_fix
    /**
     * Stays null until the first addComponent call. removeComponent and clear keep the same
     * instance, so only a list that was never added to is null.
     */
    LinkedList<MineComponent> components;

    public boolean hasComponent(MineComponent component) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 6184, new Class[]{MineComponent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }

        // A missing list or a null argument answers false instead of throwing. contains matches
        // elements through equals.
        if (components == null || component == null) {
            return false;

        }

        return components.contains(component);
    }

    public ComponentList addComponent(MineComponent component) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 6185, new Class[]{MineComponent.class}, ComponentList.class);
        if (patchProxyResult.isSupported) {
            return (ComponentList) patchProxyResult.result;
        }

        // The list is created lazily, even when the component passed in is null.
        if (components == null) {
            components = new LinkedList<>();
        }
        // Removing before adding moves a component that is already present to the tail instead of
        // storing it twice. For example, adding A, then B, then A again leaves [B, A]. Null is
        // ignored, and returning this lets calls be chained.
        if (component != null) {
            components.remove(component);
            components.add(component);
        }


        return this;
    }

    public ComponentList removeComponent(MineComponent component) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 6186, new Class[]{MineComponent.class}, ComponentList.class);
        if (patchProxyResult.isSupported) {
            return (ComponentList) patchProxyResult.result;
        }

        // A null or absent component leaves the list unchanged. Because addComponent keeps entries
        // unique, removing the first equal element removes the only one.
        if (components != null && component != null && components.contains(component)) {
            components.remove(component);
        }

        return this;
    }

    public void refreshAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6187, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (components != null) {
            // The try wraps the whole loop, so an exception from one component's refresh ends the
            // pass: the components after it are not refreshed, and the exception is not rethrown.
            // The other loops below behave the same way.
            try {
                for (MineComponent c : components) {
                    c.refresh();
                }
            } catch (Exception e) {

            }
        }
    }

    public void fetchAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6188, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Here the null check sits inside the try, but the effect matches the other loops: one
        // failing fetchData skips the remaining components.
        try {
            if (components != null) {
                for (MineComponent c : components) {
                    c.fetchData();
                }
            }
        } catch (Exception e) {

        }
    }

    public void resetAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6189, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (components != null) {
            try {
                for (MineComponent c : components) {
                    c.reset();
                }
            } catch (Exception e) {

            }
        }
    }

    public void clear() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6190, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Empties the list but keeps the instance, so later adds reuse it. The removed components
        // get no reset, stop or destroy call from here.
        if (components != null) {
            components.clear();
        }
    }

    public void resumeAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6191, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (components != null) {
            try {
                for (MineComponent c : components) {
                    c.onResume();
                }
            } catch (Exception e) {

            }
        }
    }

    public void pauseAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6192, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (components != null) {
            try {
                for (MineComponent c : components) {
                    c.onPause();
                }
            } catch (Exception e) {

            }
        }
    }

    public void stopAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6193, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        if (components != null) {
            try {
                for (MineComponent c : components) {
                    c.onStop();
                }
            } catch (Exception e) {

            }
        }
    }

    public void destroyAll() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6194, new Class[]{}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }

        // Only notifies the components. The list still holds them afterwards, so clear must be
        // called as well to drop the references.
        if (components != null) {
            try {
                for (MineComponent c : components) {
                    c.onDestroy();
                }
            } catch (Exception e) {

            }
        }


    }
}
