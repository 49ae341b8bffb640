/*
 * Maps items to integer view types and maps each type to a ViewHolderCreator. A registered class's
 * type is the hash of its simple name. A class with a resolver instead hashes its simple name plus
 * the resolver's subtype, and its creator is stored only inside getItemViewType, so getCreator
 * works for that type only after that call.
 */
package com.minofen.base.views.recyclerview;

import java.util.HashMap;

public class ItemTypeManager<T> {
    private HashMap<Integer, ViewHolderCreator> creators = new HashMap<>();
    private HashMap<Class, ItemTypeResolver> typeResolvers = new HashMap<>();


    private int getTypeId(Class clazz) {
        return getTypeName(clazz).hashCode();
    }

    private int getSubTypeId(Class clazz, int type) {
        // For example, class Foo with resolver subtype 2 hashes the string "Foo_2".
        return (clazz.getSimpleName() + "_" + type).hashCode();
    }

    private String getTypeName(Class clazz) {
        return clazz.getSimpleName();
    }

    public int getItemViewType(T item) {
        if (item != null) {
            Class classz = item.getClass();
            int type = getTypeId(classz);

            if (typeResolvers.containsKey(classz)) {
                // 如果该类对应有 ItemTypeResolver, 则根据ItemTypeResolver 分发不同类型子view
                ItemTypeResolver typeResolver = typeResolvers.get(classz);
                type = getSubTypeId(classz, typeResolver.getItemType(item));
                creators.put(type, typeResolver.getCreator(item));
            }

            return type;
        }

        // Null items yield -1.
        return -1;
    }

    public void register(Class<T> classz, ViewHolderCreator creator) {
        creators.put(getTypeId(classz), creator);
    }

    public ViewHolderCreator getCreator(int type) {
        return creators.get(type);
    }

}
