/*
 * Defines the integer codes for the facial actions a user is asked to perform, and maps each code
 * to the Chinese prompt text shown for it. Expression codes are 0 to 5 and head-pose codes are 51
 * to 54; the action list in ApplicationParameters uses the same numbers.
 */
package com.cytalin.face.utilities.configs;

public class FacialActionType {
    private static String TAG = "FacialActionType";

    /** 张嘴 */
    public static final int MOUTH_OPEN = 1;

    /** 闭嘴 */
    public static final int MOUTH_CLOSE = 2;

    /** 闭眼 */
    public static final int EYE_CLOSE = 3;

    /** 睁眼 */
    public static final int EYE_OPEN = 4;

    /** 皱眉 */
    public static final int FROWN = 5;

    /** 对准取景框 */
    public static final int NORMAL = 0;

    /** 头缓慢左转 */
    public static final int HEAD_LEFT = 51;

    /** 头缓慢右转 */
    public static final int HEAD_RIGHT = 52;

    /** 缓慢抬头 */
    public static final int HEAD_UP = 53;

    /** 缓慢低头 */
    public static final int HEAD_DOWN = 54;

    /**
     * Returns the prompt for a known code, or null for any other value, since back starts as null
     * and the default branch leaves it unchanged. The prompts for closing the eyes and for turning
     * or raising the head add a second line after the newline asking the user to recover. For
     * example, 3 (EYE_CLOSE) yields the close-eyes prompt followed by the open-eyes prompt.
     */
    public static String FacialActionTypeToString(int type) {
        String back = null;
        switch (type) {
            case MOUTH_OPEN:
                back = "张嘴\n";break;
            case MOUTH_CLOSE:
                back = "闭嘴\n";break;
            case EYE_CLOSE:
                back = "闭眼\n随后睁眼";break;
            case EYE_OPEN:
                back = "睁眼";break;
            case FROWN:
                back = "皱眉";break;
            case HEAD_LEFT:
                back = "头缓慢左转\n随后正对屏幕";break;
            case HEAD_RIGHT:
                back = "头缓慢右转\n随后正对屏幕";break;
            case HEAD_UP:
                back = "缓慢抬头\n随后正对屏幕";break;
            case HEAD_DOWN:
                back = "缓慢低头\n随后正对屏幕";break;
            case NORMAL:
                back = "对准取景框, 开始验证";break;
            default:
                ;
        }
        return back;
    }
}
