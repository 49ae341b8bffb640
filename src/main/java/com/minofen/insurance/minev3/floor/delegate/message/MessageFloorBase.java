/*
 * Empty abstract base type that MessageListAdapter extends; it declares no members.
 */
package com.minofen.insurance.minev3.floor.delegate.message;

public abstract class MessageFloorBase {
}
