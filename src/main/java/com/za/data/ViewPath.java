package com.za.data;

/**
 * Path of a view in its window: the dotted class names of its parents and itself, with the index
 * that the view holds among its parent's children of the same type.
 */
public class ViewPath {
    private final String name;
    private final int position;

    public ViewPath(String name, int position) {
        this.name = name;
        this.position = position;
    }

    @Override
    public String toString() {
        return name + "[" + position + "]";
    }
}
