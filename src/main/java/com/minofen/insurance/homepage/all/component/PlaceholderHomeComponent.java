/*
 * Declares an empty public class with no fields or methods.
 */
package com.minofen.insurance.homepage.all.component;

public class PlaceholderHomeComponent {
}
