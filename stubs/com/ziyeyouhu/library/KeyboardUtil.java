// Stand-in for the ziyeyouhu secure keyboard library, which no registry serves.
package com.ziyeyouhu.library;

public class KeyboardUtil {
}
