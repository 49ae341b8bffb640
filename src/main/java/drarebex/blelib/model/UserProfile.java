package drarebex.blelib.model;

/**
 * The person on the scale, as the body composition formulas read it: sex 1 male, 2 female; age in
 * years; height in centimetres; activity level 1 (sedentary) to 5 (very active).
 */
public class UserProfile {
    public int sex;
    public int height;
    private int age;
    private int activityLevel;

    public UserProfile(int sex, int age, int height, int activityLevel) {
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.activityLevel = activityLevel;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getActivityLevel() {
        return activityLevel;
    }
}
