package cn.jalvovio.lib.enums;

/**
 * Kinds of health data. The code is the server's functional type: 1 steps, 2 sleep, 3 blood
 * pressure, 4 blood glucose, 5 temperature, 7 fat scale, 8 heart rate, 9 blood oxygen; 0 asks for
 * all kinds. The server's list names no code for the others, which get their own above 9.
 */
public enum DataTypeEnum {
    DATA_ALL(0),
    DATA_SPORT(1),
    DATA_SLEEP(2),
    DATA_BLOOD_PRESSURE(3),
    DATA_BLOOD_GLUCOSE(4),
    DATA_TEMPERATURE(5),
    DATA_SLIMMING(7),
    DATA_HEART(8),
    DATA_SPO2(9),
    /**
     * A blood oxygen reading to upload, as opposed to the stream of readings shown while measuring.
     */
    SEND_DATA_SPO2(9),
    DATA_SLEEP_PRO(10),
    DATA_FETAL_HR(11),
    DATA_URINALYSIS(12);

    private final int code;

    DataTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
