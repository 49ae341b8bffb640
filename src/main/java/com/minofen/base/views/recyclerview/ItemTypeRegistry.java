/*
 * Maps list items to integer view types, and view types to ViewHolderCreator instances. register
 * keys a creator by the hash of the class's simple name. getViewType computes that same hash for
 * an item's runtime class; when an ItemTypeResolver is held for that exact class, it instead
 * hashes the simple name joined with the resolver's item type and stores the resolver's creator
 * under that id. getCreator looks creators up by type, so getViewType must run for a resolved item
 * before its creator can be found.
 */
package com.minofen.base.views.recyclerview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class ItemTypeRegistry<T>{
    public static ChangeQuickRedirect changeQuickRedirect;
    private HashMap<Integer, ViewHolderCreator> viewHolderCreators = new HashMap<Integer, ViewHolderCreator>();

    private HashMap<Class, ItemTypeResolver> itemTypeResolvers = new HashMap<Class, ItemTypeResolver>();

    public void register(Class<T> t, ViewHolderCreator creator) {
        if(PatchProxy.proxy(new Object[]{t,creator},this,changeQuickRedirect,false,1549,new Class[]{Class.class,ViewHolderCreator.class},Void.TYPE).isSupported){
            return;
        }else{
            int type = getClassTypeId(t);
            viewHolderCreators.put(type, creator);
        }
    }

    public int getViewType(T t){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t},this,changeQuickRedirect,false,1551,new Class[]{Object.class},Integer.TYPE);
        if(result.isSupported){
            return ((Integer)result.result).intValue();
        }else if(t != null){
            Class clz = t.getClass();

            int type = getClassTypeId(clz);//if there is no item type, use class's name

            // The lookup uses the exact runtime class, so an item of a subclass gets the plain
            // class id of its own class.
            if (itemTypeResolvers.containsKey(clz)) {
                ItemTypeResolver itemTypeResolver = itemTypeResolvers.get(clz);
                // For a class named Foo whose resolver returns 2, the id is the hash of the string
                // Foo_2, so each item type of one class gets its own id.
                type = combineTypeId(clz, itemTypeResolver.getItemType(t));
                viewHolderCreators.put(type, itemTypeResolver.getCreator(t));
            }
            return type;
        }else{
            // A null item gets type -1.
            return -1;
        }
    }

    public ViewHolderCreator getCreator(int type){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)},this,changeQuickRedirect,false,1552,new Class[]{Integer.TYPE},ViewHolderCreator.class);
        if(result.isSupported){
            return (ViewHolderCreator)result.result;
        }else{
            // A type that was never registered or produced by getViewType gives null.
            return viewHolderCreators.get(type);
        }
    }


    private int getClassTypeId(Class clz) {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{clz},this,changeQuickRedirect,false,1553,new Class[]{Class.class},Integer.TYPE);
       if(result.isSupported){
           return ((Integer)result.result).intValue();
       }else{
           return getClassName(clz).hashCode();
       }
    }



    private int combineTypeId(Class clz, int itemType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clz,new Integer(itemType)},this,changeQuickRedirect,false,1554,new Class[]{Class.class,Integer.TYPE},Integer.TYPE);
        if(result.isSupported){
            return ((Integer)result.result).intValue();
        }else{
            return (clz.getSimpleName() + "_" + itemType).hashCode();
        }
    }


    private String getClassName(Class clz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clz},this,changeQuickRedirect,false,1555,new Class[]{Class.class},String.class);
        if(result.isSupported){
            return (String)result.result;
        }else{
            return clz.getSimpleName();
        }

    }
}
