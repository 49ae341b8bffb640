package minofen.com.idbankcard.zaidcard.model;

import java.io.Serializable;

/**
 * The fields read from an identity card by the recognition gateway. The birth date comes in parts;
 * timelimit is the validity period, "begin-end".
 */
public class VerifyResult implements Serializable {
    private String name;
    private String gender;
    private String nation;
    private String year;
    private String month;
    private String day;
    private String address;
    private String number;
    private String authority;
    private String timelimit;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getAuthority() {
        return authority;
    }

    public String getTimelimit() {
        return timelimit;
    }
}
