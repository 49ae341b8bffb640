/*
 * Picks a view type and matching creator for each item of one class.
 */
package com.minofen.base.views.recyclerview;

public interface ItemTypeResolver<T> {
    public int getItemType(T item) ;

    public ViewHolderCreator getCreator(T item);
}
