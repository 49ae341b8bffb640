/*
 * Holds a user's gender, age, birthday, height and weight. Each field starts at a fixed default
 * and is overwritten by its setter, with no checking of the value.
 */
package cn.jalvovio.core.lib.bluetooth.profile;

/**
 * @desc 用户信息
 */
public class UserProfile {


    private int gender = 1;
    private int age = 20;
    private String birthday = "1996-1-1";
    private int height = 175;
    private int weight = 60;


    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public UserProfile() {

    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
