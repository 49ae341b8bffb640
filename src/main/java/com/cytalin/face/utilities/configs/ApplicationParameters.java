package com.cytalin.face.utilities.configs;

/**
 * Parameters and constants.
 *
 */
public class ApplicationParameters {

    /**
     * Verification type.
     */
    public static int VERIFY_TYPE = 3;

    /**
     * Whether save extra images in the last action.
     */
    public static boolean SAVE_EXTRA_IMAGE_IN_LAST_ACTION = false;

    /**
     * Threshold of frames in a row without a face.
     * unit: number of frames
     */
    public static int MAX_NO_FACE_FRAME_THRESHOULD = 1000;

    /**
     * Whether show debug text.
     */
    public static boolean SHOW_DEBUG_TEXT = false;

    /**
     * Whether logging is on.
     */
    public static final boolean LOG_ON = false;

    /**
     * Whether show fps.
     */
    public static boolean SHOW_FPS = false;

    /** Whether save the images in the sdcard for the sake of debugging. */
    public static boolean SAVE_IMAGE = false;

    public static boolean SHOW_RTT = true;

    /**
     * Whether request to upload the captured images in liveness detection and integration.
     */
    public static boolean UPLOAD_CAPTURED_IMAGES = true;

    /** String to define the user name pattern. */
    public static final String USERNAME_PATTERN = "^[A-Za-z0-9_]{3,80}$";

    /** Quality of the image sent to the server for pair verification. Range 0 - 100. */
    public static final int PAIR_VERIFICATION_IMAGE_QUALITY = 70;

    /** The path to save temp images uploaded in pair-verification. */
    public static final String PAIR_VERIFICATION_IMAGE_PATH = "/sdcard/tmp/pair_verify/";

    /**
     * Max session duration.
     */
    public static final long SESSION_TIMEOUT_MILLISECOND = 10000;

    /**
     * Frames discarded at the beginning of a session.
     */
    public static final int SESSION_START_DROP_FRAMES = 10;

    /** Cooldown time after the end of a user session to the start of a new session. */
    public static final long START_COOLDOWN_MILLISECOND = 0;

    /** Cooldown time of the get ready page between actions. */
    public static long GETREADY_COOLDOWN_MILLISECOND_DEFAULT = 0;
    public static long GETREADY_COOLDOWN_MILLISECOND = GETREADY_COOLDOWN_MILLISECOND_DEFAULT;

    /** USer registration params. */
    public static final int USER_REGISTRATION_UPLOAD_IMAGE_QUALITY = 80;

    /**
     * Width of the image sent to the server for identity registration in
     * pixels.
     */
    public static final int ID_CARD_UPLOAD_IMAGE_WIDTH = 1920;

    public static final int FRAME_BUFFER_CAPACITY = 10;
    public static final int SAVE_IMAGE_THREADS = 1;

    public static final int REGISTER_IMAGE_MIN_FACE_PIXEL = 140;

    // Integration process parameters.
    public static int FACE_IMAGE_CROP_WIDTH = 300;
    public static int FACE_IMAGE_CROP_HEIGHT = 400;

    public static float FACE_CROP_WIDTH_PERCENT = 1.0f;
    public static float FACE_VERTICAL_TOP_PERCENT = 0.0f;

    public static int PRE_ROTATION_DEGREE = 90;
    public static int HORIZONTAL_WHITE_MARGIN = 100;
    public static boolean FACE_IMAGE_SHOULD_FLIP = false;

    /**
     * List of integer to represent action type.
     *  3: EYE_CLOSE,
     *  1: MOUTH_OPEN,
     * 53: HEAD_UP,
     * 51: HEAD_LEFT,
     * 52: HEAD_RIGHT,
     */
    public static final Integer[] ACTION_CANDIDATE_LIST = { 3, 1, 53, 51, 52, };

    public static boolean NO_DUPLICATE_ACTION = true;

    /** introduce some mandatory action in face_capture */
    public static boolean MUST_DO_EXP = true;
    public static boolean MUST_DO_POSE = true;

    /** Sdcard path to store application files. */
    public static String STORAGE_PATH = "/sdcard";

    /** Model path under STORAGE_PATH. */
    public static String MODEL_PATH = STORAGE_PATH + "/models/model2";

}
