/*
 * Turns one weight reading, a zuKang reading and a UserProfile into a set of body-composition
 * figures, all stored as decimal strings. The constructor fills missing inputs from the static
 * Count* and private calc* formulas in a fixed order, because later formulas read fields set
 * earlier: bmi before fat, and fat before muscle, bone and the rest. If fat ends up zero, every
 * figure derived from it is set to "0" instead. GetRange returns threshold arrays for a category
 * code, and stateResult places a value in those bands. Both take the same codes: 1 fat, 2 and 4
 * muscle-related, 3 bone, 5 and 6 fixed scales, 7 BMI, 8 BMR, 9 body score.
 */
package drarebex.blelib.utils;

import android.content.Context;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Locale;

import drarebex.blelib.model.UserProfile;

/**
 * Holds only Strings, so the whole result can be serialized and passed between components as one
 * object.
 */
public class BodyComposition implements Serializable {

    private String deviceId;
    /**
     * Never null after construction; a null argument becomes "0", which later makes CountFat
     * return 0.
     */
    private String zuKang;
    /**
     * Defaults to "0" when null. Every mass field (fatWeight, muscleWeight, boneWeight) is this
     * value times a percentage divided by 100.
     */
    private String weightKg;
    private String bmi;
    /**
     * Body-fat percentage. Its value decides which branch the constructor takes.
     */
    private String fat;
    private String fatWeight;
    private String moisture;
    private String muscles;
    private String muscleWeight;
    private String bone;
    private String boneWeight;
    private String bmr;
    private String amr;
    private String subfat;
    private String bodyScore;
    private String boneMuscle;
    private String visceralFat;
    private String protein;
    private String bodyAge;
    /**
     * Code 1 to 9 from calcBodyType, or "0" when fat or muscle is missing.
     */
    private String bodyType;
    private String heartRate;
    private String weightDivision;

    /**
     * The order of steps matters: bmi is derived from this.weightKg, fat from this.bmi, and muscle
     * and bone from this.fat. Moving a line up can make a formula read a null field.
     */
    public BodyComposition(UserProfile userProfile, String deviceId, String zuKang, String weightKg, String bmi, String
            fat, String moisture,
                           String muscles, String bone, String bmr, String amr, String bodyScore, String weightDivision, String heartRate) {

        this.weightDivision = weightDivision;
        this.heartRate = heartRate;
        this.deviceId = deviceId;
        // Both zuKang and weightKg are defaulted before anything reads them, so the formulas below
        // never receive null for them.
        this.zuKang = zuKang != null ? zuKang : "0";
        this.weightKg = weightKg != null ? weightKg : "0";
        // The BMI is rounded twice: CountBmi rounds to one decimal, then "%.1f" formats it. For 70
        // kg and 175 cm this gives "22.9".
        this.bmi = bmi != null ? bmi : String.format(Locale.ENGLISH, "%.1f", CountBmi(this.weightKg, userProfile));
        // The raw weightKg parameter, not this.weightKg, is passed here, but CountFat does not
        // read it.
        this.fat = (fat != null ? fat : String.format(Locale.ENGLISH, "%.1f", CountFat(deviceId, this.zuKang, this.bmi, weightKg,
                userProfile)));
        // Float.valueOf throws NumberFormatException for a non-numeric fat string. A parsed zero
        // sends every derived field to "0".
        if (this.fat != null && Float.valueOf(this.fat) != 0) {
            // With weight 70 and fat 18.5: 70 × 18.5 / 100 = 12.95, which "%.1f" formats as "13.0"
            // under HALF_UP. This call passes no Locale, so the decimal separator follows the
            // device default.
            this.fatWeight = (String.format("%.1f", Float.valueOf(this.weightKg) * Float.valueOf(this.fat) / 100));
            // A supplied moisture of exactly "0.0" counts as missing and is recomputed. Other zero
            // spellings such as "0" are kept.
            this.moisture = (moisture != null && !moisture.equals("0.0") ? moisture : String.format(Locale.ENGLISH, "%.1f", CountMoisture
                    (deviceId, this.zuKang, this.weightKg, userProfile)));
            // Muscle and bone are percentages of body weight taken from the fat percentage. They
            // must come after this.fat is final.
            this.muscles = (muscles != null ? muscles : String.format(Locale.ENGLISH, "%.1f", CountMuscle(deviceId, this.fat, userProfile)));
            this.muscleWeight = (String.format(Locale.ENGLISH, "%.1f", Float.valueOf(this.weightKg) * Float.valueOf(this.muscles) / 100));
            this.bone = (bone != null ? bone : String.format(Locale.ENGLISH, "%.1f", CountBone(deviceId, this.fat, userProfile)));
            this.boneWeight = (String.format(Locale.ENGLISH, "%.1f", Float.valueOf(this.weightKg) * Float.valueOf(this.bone) / 100));
            // BMR is stored as an integer string such as "1721" and is then the input to AMR on
            // the next line.
            this.bmr = (bmr != null ? bmr : String.valueOf(CountBMR(deviceId, this.weightKg, userProfile)));
            this.amr = (amr != null ? amr : String.valueOf(CountAMR(deviceId, this.bmr, userProfile)));
            // The field subfat is still null at this point, so the ternary always calls
            // calcSubfat. The same holds for boneMuscle, visceralFat, protein, bodyAge and
            // bodyType below.
            this.subfat = (subfat != null ? subfat : String.format(Locale.ENGLISH, "%.1f", calcSubfat(deviceId, this.weightKg, this.fat, userProfile)));
            this.bodyScore = (bodyScore != null ? bodyScore : String.valueOf(CountBodyScore(deviceId, this.fat, userProfile)));
            // Reads this.moisture and this.muscles, which the lines above have already set.
            this.boneMuscle = (boneMuscle != null ? boneMuscle : String.format(Locale.ENGLISH, "%.1f", calcBoneMuscle
                    (deviceId, this.weightKg, this.moisture, this.muscles, userProfile)));
            this.visceralFat = (visceralFat != null ? visceralFat : String.valueOf(calcVisceralFat(deviceId, this.weightKg, this
                    .zuKang, userProfile)));
            this.protein = (protein != null ? protein : String.format(Locale.ENGLISH, "%.1f", calcProtein
                    (deviceId, this.weightKg, this.zuKang, this.fat, this.moisture, this.muscles, this.bone, userProfile)));
            // Reads this.bmi and this.bmr. Both must already be set.
            this.bodyAge = (bodyAge != null ? bodyAge : String.valueOf(calcBodyAge(deviceId, this.weightKg, this.bmi, this
                    .zuKang, this.bmr,
                    userProfile)));
            this.bodyType = (bodyType != null ? bodyType : String.valueOf(calcBodyType(deviceId, this.fat, this
                    .muscles, userProfile)));
        } else {
            // Used when fat is zero, for example when zuKang was null or "0". Each figure derived
            // from fat is set to the literal "0".
            this.fatWeight = "0";
            this.moisture = "0";
            this.muscles = "0";
            this.muscleWeight = "0";
            this.bone = "0";
            this.boneWeight = "0";
            this.bmr = "0";
            this.amr = "0";
            this.subfat = "0";
            this.bodyScore = "0";
            this.boneMuscle = "0";
            this.visceralFat = "0";
            this.protein = "0";
            this.bodyAge = "0";
            this.bodyType = "0";
        }
    }

    /**
     * Fat percentage from zuKang, BMI, age and sex. It returns 0 for a null or zero input, for a
     * sex value other than 1 or 2, and for age 10 or under. Example for sex 1, age 30, zuKang 500,
     * BMI 22.9: −503791/500/22.9 ≈ −43.999, plus 22.818, 2.028 and 37.657, gives 18.504, which
     * rounds to 18.5.
     */
    public static float CountFat(String deviceId, String zuKang, String BMI, String weighteKg,
                                 UserProfile userProfile) {
        if (zuKang == null || BMI == null) {
            return 0;
        }
        // Checking for zero first keeps the divisions by zukang and bmi below from producing
        // infinity.
        if (Float.valueOf(zuKang) == 0 || Float.valueOf(BMI) == 0) {
            return 0;
        }
        float bmi = Float.valueOf(BMI);
        float zukang = Float.valueOf(zuKang);
        // Sex is read from the raw sex field with Integer.valueOf here, while most other formulas
        // call getSex().
        int sex = Integer.valueOf(userProfile.sex);
        int age = userProfile.getAge();
        switch (sex) {
            case 1:
                if (age >= 16) {
                    return new BigDecimal(-503791 / zukang / bmi + 11409 / zukang + age * 0.0676 + 37.657).setScale(1,
                            BigDecimal
                                    .ROUND_HALF_UP).floatValue();
                } else if (age > 10 && age < 16) {
                    return new BigDecimal(-506791 / zukang / bmi + 12009 / zukang - age * 1.121 + 63.250).setScale(1,
                            BigDecimal.ROUND_HALF_UP).floatValue();
                }
                break;
            case 2:
                if (age >= 16) {
                    return new BigDecimal(-570021 / zukang / bmi + 17987 / zukang + age * 0.0276 + 43.02).setScale(1,
                            BigDecimal.ROUND_HALF_UP).floatValue();
                } else if (age > 10 && age < 16) {
                    // For sex 2 aged 11 to 15 there is no age term. Only zuKang and BMI change the
                    // result.
                    return new BigDecimal(-556421 / zukang / bmi + 17387 / zukang + 44.19f).setScale(1,
                            BigDecimal.ROUND_HALF_UP).floatValue();
                }
                break;
        }
        return 0;
    }

    /**
     * Water percentage from zuKang, weight and height, with height converted from cm to metres.
     * Example for sex 1, zuKang 500, 70 kg, 175 cm: 1693.068/70 ≈ 24.187, plus 22.695, minus
     * 21.54, plus 29.61, gives 54.952, which rounds to 55.0.
     */
    public static float CountMoisture(String deviceId, String zuKang, String weighteKg,
                                      UserProfile userProfile) {
        if (zuKang == null || weighteKg == null) {
            return 0;
        }
        if (Float.valueOf(zuKang) == 0 || Float.valueOf(weighteKg) == 0) {
            return 0;
        }

        float zukang = Float.valueOf(zuKang);
        float weight = Float.valueOf(weighteKg);
        int sex = Integer.valueOf(userProfile.sex);
        float height = Float.valueOf(userProfile.height) / 100;
        switch (sex) {
            case 1:
                return new BigDecimal((696819 / zukang + 299.430) / weight + 3705.300 * height * height / zukang -
                        10770 / zukang + 29.610).setScale(1,
                        BigDecimal.ROUND_HALF_UP).floatValue();
            case 2:
                return new BigDecimal((556707 / zukang + 444.930) / weight + 3752.400 * height * height / zukang -
                        10276 / zukang + 24.305).setScale(1,
                        BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0;
    }

    /**
     * Muscle is a fixed share of fat-free mass. For fat 20 and sex 1: 80 × 0.948 = 75.84, which
     * rounds to 75.8. Any other sex value returns 0.
     */
    public static float CountMuscle(String deviceId, String Fat, UserProfile userProfile) {
        if (Fat == null) {
            return 0;
        }

        if (Float.valueOf(Fat) == 0) {
            return 0;
        }

        float fat = Float.valueOf(Fat);

        int sex = userProfile.getSex();
        switch (sex) {
            case 1:
                return new BigDecimal((100 - fat) * 0.948).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            case 2:
                return new BigDecimal((100 - fat) * 0.939).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0;
    }

    /**
     * Bone uses the same fat-free base with smaller factors. For fat 20 and sex 1: 80 × 0.052 =
     * 4.16, which rounds to 4.2.
     */
    public static float CountBone(String deviceId, String Fat, UserProfile userProfile) {
        if (Fat == null) {
            return 0;
        }
        if (Float.valueOf(Fat) == 0) {
            return 0;
        }
        float fat = Float.valueOf(Fat);
        int sex = userProfile.getSex();
        switch (sex) {
            case 1:
                return new BigDecimal((100 - fat) * 0.052).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            case 2:
                return new BigDecimal((100 - fat) * 0.061).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0;
    }

    /**
     * The height is read before the null check, so userProfile must be non-null even when WeightKg
     * is null. Example: 70 kg at 175 cm is 70/3.0625 ≈ 22.857, which rounds to 22.9.
     */
    public static float CountBmi(String WeightKg, UserProfile userProfile) {
        float height = Float.valueOf(userProfile.height) / 100;//cm to m
        if (WeightKg == null) {
            return 0;
        }
        if (Float.valueOf(WeightKg) == 0 || height == 0) {
            return 0;
        }
        float weightKg = Float.valueOf(WeightKg);
        return new BigDecimal(weightKg / (height * height)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Height here stays in centimetres. Example for sex 1, 70 kg, 175 cm, age 31: 66 + 973 + 892.5
     * − 210.8 = 1720.7, which rounds to 1721. Any sex other than 1 or 2 gives 0.
     */
    public static int CountBMR(String deviceId, String weightKg, UserProfile userProfile) {
        if (weightKg == null) {
            return 0;
        }
        if (Float.valueOf(weightKg) == 0) {
            return 0;
        }
        float weight = Float.valueOf(weightKg);

        float height = Float.valueOf(userProfile.getHeight());
        int age = userProfile.getAge();

        int sex = userProfile.getSex();

        switch (sex) {
            case 1://male
                return new BigDecimal(66d + (13.9 * weight) + (5.1 * height) - (age * 6.8d)).setScale
                        (0, BigDecimal.ROUND_HALF_UP).intValue();
            case 2://female
                return new BigDecimal(665d + (9.6 * weight) + (1.9 * height) - (age * 4.7d)).setScale
                        (0, BigDecimal.ROUND_HALF_UP).intValue();
        }
        return 0;
    }


    /**
     * Multiplies BMR by a factor chosen by activity level 1 to 5. Any other level falls back on
     * sex: 1.32 for sex 2, and 1.54 otherwise. Example: BMR 1721 at level 3 is 1721 × 1.55 =
     * 2667.55, which rounds to 2668.
     */
    public static int CountAMR(String deviceId, String bmr, UserProfile userProfile) {
        if (bmr == null || Float.valueOf(bmr) == 0) {
            return 0;
        }
        float bmrf = Float.valueOf(bmr);
        int len = userProfile.getActivityLevel();
        int sex = userProfile.getSex();
        switch (len) {
            case 1:
                return new BigDecimal(bmrf * 1.200000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            case 2:
                return new BigDecimal(bmrf * 1.375000).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            case 3:
                return new BigDecimal(bmrf * 1.55).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            case 4:
                return new BigDecimal(bmrf * 1.725).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            case 5:
                return new BigDecimal(bmrf * 1.9).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            default:
                if (sex == 2) {
                    return new BigDecimal(bmrf * 1.32).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    return new BigDecimal(bmrf * 1.54).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                }
        }
    }

    /**
     * Only the fat value affects the result; the other parameters are not read. Example: fat 20
     * gives 80 × 3/16 = 15.0.
     */
    private float calcProtein(String deviceId, String WeightKg, String ZuKang, String Fat, String Moisture, String
            Muscle, String Bone,
                              UserProfile userProfile) {
        if (Fat == null) {
            return 0;
        }
        if (Float.valueOf(Fat) == 0) {
            return 0;
        }
        float fat = Float.valueOf(Fat);
        return new BigDecimal((100 - fat) * 3f / 16f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Takes a share of the muscle percentage by activity level, subtracts 0.36 for sex 2, then
     * converts the percentage to kilograms. Example for sex 1, level 1, muscle 75.8, 70 kg: 0.7 ×
     * 75.8 = 53.06, then 53.06 × 70/100 ≈ 37.14, which rounds to 37.1.
     */
    private float calcBoneMuscle(String deviceId, String WeightKg, String Moisture,
                                 String Muscle, UserProfile userProfile) {
        if (Muscle == null || WeightKg == null) {
            return 0;
        }
        if (Float.valueOf(Muscle) == 0 || Float.valueOf(WeightKg) == 0) {
            return 0;
        }
        float muscles = Float.valueOf(Muscle);
        float weightKg = Float.valueOf(WeightKg);

        float boneMuscle = 0;
        if (userProfile.getSex() == 2) {//female
            switch (userProfile.getActivityLevel()) {
                case 2:
                    boneMuscle = 0.72f * muscles - 0.36f;
                    break;
                case 3:
                    boneMuscle = 0.74f * muscles - 0.36f;
                    break;
                case 4:
                    boneMuscle = 0.78f * muscles - 0.36f;
                    break;
                case 5:
                    boneMuscle = 0.81f * muscles - 0.36f;
                    break;
                case 1:
                default:
                    boneMuscle = 0.7f * muscles - 0.36f;
                    break;
            }
        } else {
            switch (userProfile.getActivityLevel()) {
                case 2:
                    boneMuscle = 0.72f * muscles;
                    break;
                case 3:
                    boneMuscle = 0.74f * muscles;
                    break;
                case 4:
                    boneMuscle = 0.78f * muscles;
                    break;
                case 5:
                    boneMuscle = 0.81f * muscles;
                    break;
                case 1:
                default:
                    boneMuscle = 0.7f * muscles;
                    break;
            }
        }

        // Caps the share so it is never larger than the muscle percentage it was taken from.
        if (boneMuscle > muscles) boneMuscle = muscles;

        return new BigDecimal(boneMuscle * weightKg / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Returns kilograms, not a percentage: a share of fat% times weight / 100. Example for sex 1,
     * fat 20, 70 kg: 17.96 × 0.7 ≈ 12.57, which rounds to 12.6.
     */
    private float calcSubfat(String deviceId, String WeightKg, String Fat,
                             UserProfile userProfile) {
        if (WeightKg == null || Fat == null) {
            return 0;
        }
        if (Float.valueOf(WeightKg) == 0 || Float.valueOf(Fat) == 0) {
            return 0;
        }
        float weightKg = Float.valueOf(WeightKg);
        float fat = Float.valueOf(Fat);
        float subCut = 0;
        if (userProfile.getSex() == 2) {//female
            subCut = 0.876f * fat + 1.66f;
        } else {
            subCut = 0.898f * fat;
        }

        // The +1.66 offset for sex 2 goes above fat when fat is under about 13.4. For fat 10,
        // 10.42 is capped to 10.
        if (subCut > fat) subCut = fat;

        return new BigDecimal(subCut * weightKg / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * A piecewise linear score that rises up to the turning point (24.4 for sex 2, 17.3 otherwise)
     * and falls after it. The result is clamped to 0..100 and truncated. Example for sex 1, fat
     * 20: 150.2 − 57.18 = 93.02, which gives 93.
     */
    public static int CountBodyScore(String deviceId, String Fat, UserProfile userProfile) {
        if (Fat == null) {
            return 0;
        }
        if (Float.valueOf(Fat) == 0) {
            return 0;
        }
        float fat = Float.valueOf(Fat);
        float bodyScore = 0;
        if (userProfile.getSex() == 2) {//female
            if (fat <= 24.4) {
                bodyScore = 2.257f * fat + 42.8f;
            } else {
                bodyScore = 144.1f - 1.886f * fat;
            }
        } else {//male
            if (fat <= 17.3) {
                bodyScore = 3.2f * fat + 45.6f;
            } else {
                bodyScore = 150.2f - 2.859f * fat;
            }
        }

        if (bodyScore > 100.0f) bodyScore = 100;
        if (bodyScore < 0.0f) bodyScore = 0;

        return (int) bodyScore;
    }

    /**
     * Only sex 1 takes the first formula. Every other value, including 0, uses the second. The
     * result is truncated, not rounded. Example for sex 1, 70 kg, 175 cm, age 30: 15.68 − 44.765 +
     * 4.53 + 31.8 = 7.245, which gives 7.
     */
    private int calcVisceralFat(String deviceId, String WeightKg, String ZuKang,
                                UserProfile userProfile) {
        if (WeightKg == null) {
            return 0;
        }
        float weightKg = 0;
        if (Float.valueOf(WeightKg) == 0) {
            return 0;
        }
        weightKg = Float.valueOf(WeightKg);

        int gender = userProfile.getSex();
        int age = userProfile.getAge();
        float height = Float.valueOf(userProfile.getHeight());

        if (gender == 1) {//male
            return (int) (Float.valueOf(weightKg) * 0.224 - Float.valueOf(height) * 25.58 / 100 + age * 0.151 + 31.8);
        } else {//female
            return (int) (Float.valueOf(weightKg) * 0.183 - Float.valueOf(height) * 15.34 / 100 + age * 0.063 + 16.9);
        }
    }

    /**
     * Scales the profile age up when BMI is above 21.5 and down when it is below. Example: age 30,
     * BMI 22.9 gives 30 × (1 + 0.00313 × 30 × 1.4) ≈ 33.94, which gives 33.
     */
    private int calcBodyAge(String deviceId, String WeightKg, String BMI, String ZuKang, String bmr,
                            UserProfile userProfile) {
        if (BMI == null) {
            return 0;
        }
        if (Float.valueOf(BMI) == 0) {
            return 0;
        }
        float bmi = Float.valueOf(BMI);

        int age = userProfile.getAge();
        return (int) (age * (1 + 0.00313 * age * (bmi - 21.5)));
    }

    /**
     * Crosses three muscle bands with three fat bands to give a code from 9 (low muscle, low fat)
     * down to 1 (high muscle, high fat). Example for sex 1, age 30, muscle 75.8, fat 20: muscle ≥
     * 56 selects the last group, and fat in [14, 20.1) returns 2.
     */
    private int calcBodyType(String deviceId, String Fat, String Muscle,
                             UserProfile userProfile) {
        if (Fat == null || Muscle == null) {
            return 0;
        }
        if (Float.valueOf(Fat) == 0 || Float.valueOf(Muscle) == 0) {
            return 0;
        }
        float fat = Float.valueOf(Fat);
        float muscle = Float.valueOf(Muscle);

        // Code 4 returns the fixed array {10, 20, 56, 100}, so muscles[1] is 20 and muscles[2] is
        // 56. Code 1 gives the profile-dependent fat thresholds.
        float[] muscles = GetRange(4, userProfile, deviceId);
        float[] fats = GetRange(1, userProfile);

        if (muscle < muscles[1]) {
            if (fat < fats[1])
                return 9;
            else if (fat >= fats[1] && fat < fats[2])
                return 8;
            else
                return 7;
        } else if (muscle >= muscles[1] && muscle < muscles[2]) {
            if (fat < fats[1])
                return 6;
            else if (fat >= fats[1] && fat < fats[2])
                return 5;
            else
                return 4;
        } else {
            if (fat < fats[1])
                return 3;
            else if (fat >= fats[1] && fat < fats[2])
                return 2;
            else
                return 1;
        }
    }

    /**
     * The shorter overloads pass null or 0 for what they lack. Codes 1, 2, 3 and 8 dereference
     * userProfile and code 7 dereferences context, so a caller must use an overload that supplies
     * those.
     */
    public static float[] GetRange(int what, UserProfile userProfile) {
        return GetRange(null, what, userProfile, 0, null);
    }

    public static float[] GetRange(int what, UserProfile userProfile, String deviceId) {
        return GetRange(null, what, userProfile, 0, deviceId);
    }

    public static float[] GetRange(int what, UserProfile userProfile, float weightKg) {
        return GetRange(null, what, userProfile, weightKg, null);
    }

    public static float[] GetRange(Context context, int what) {
        return GetRange(context, what, null, 0, null);
    }

    public static float[] GetRange(int what) {
        return GetRange(null, what, null, 0, null);
    }

    /**
     * Index 0 is the lower bound and the last index is the upper bound. The inner entries are the
     * thresholds stateResult compares against. Any unlisted code returns null, and a caller
     * indexing the result would throw NullPointerException.
     */
    public static float[] GetRange(Context context, int what, UserProfile userProfile, float weightKG, String
            deviceId) {
        float[] ranges = null;

        switch (what) {
            case 1://脂肪
                ranges = new float[5];

                ranges[0] = 0;//min

                // Sex 2 and ages over 30 both move the fat thresholds up. Sex 2 over 30 gets the
                // same values as any other sex over 30 does not: 20/27.1/33.1 against
                // 17/24.1/30.1.
                if (userProfile.getSex() == 2) {
                    if (userProfile.getAge() <= 30) {
                        ranges[1] = 17f;
                        ranges[2] = 24.1f;
                        ranges[3] = 30.1f;
                    } else {
                        ranges[1] = 20f;
                        ranges[2] = 27.1f;
                        ranges[3] = 33.1f;
                    }
                } else {
                    if (userProfile.getAge() <= 30) {
                        ranges[1] = 14f;
                        ranges[2] = 20.1f;
                        ranges[3] = 25.1f;
                    } else {
                        ranges[1] = 17f;
                        ranges[2] = 24.1f;
                        ranges[3] = 30.1f;
                    }
                }

                ranges[4] = 60;//max
                return ranges;

            case 2://肌肉
                ranges = new float[4];
                ranges[0] = 25;//min

                if (userProfile.getSex() == 2) {
                    ranges[1] = 50f;
                    ranges[2] = 69.6f;
                } else {
                    ranges[1] = 55f;
                    ranges[2] = 69.6f;
                }

                ranges[3] = 100;//max
                return ranges;

            case 3://骨量
                ranges = new float[4];
                ranges[0] = 0;//min

                // Bone thresholds depend on the weightKG argument, which only the weight overload
                // supplies. Other overloads pass 0, which selects the lowest weight band.
                if (userProfile.getSex() == 2) {
                    if (weightKG < 45) {
                        ranges[1] = 1.7f;
                        ranges[2] = 2.0f;
                    } else {
                        ranges[1] = 2.1f;
                        ranges[2] = 2.4f;
                    }
                } else {
                    if (weightKG < 60) {
                        ranges[1] = 2.4f;
                        ranges[2] = 2.7f;
                    } else if (weightKG >= 60 && weightKG < 75) {
                        ranges[1] = 2.8f;
                        ranges[2] = 3.1f;
                    } else {
                        ranges[1] = 3.1f;
                        ranges[2] = 3.4f;
                    }
                }

                ranges[3] = 5;//max
                return ranges;

            case 5://內臟脂肪
                return new float[]{
                        0, 10, 16, 30
                };

            case 6:
                return new float[]{
                        0, 16, 20.1f, 40
                };

            case 7://bmi, Chinese locales use their own thresholds
                ranges = new float[5];
                ranges[0] = 0;//min

                // The threshold set is chosen by the device's configured language. Only "zh" uses
                // 24 and 28 as the upper cut points.
                if (context.getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                    ranges[1] = 18.5f;
                    ranges[2] = 24f;
                    ranges[3] = 28f;
                } else {
                    ranges[1] = 18.5f;
                    ranges[2] = 25f;
                    ranges[3] = 30f;
                }

                ranges[4] = 60;//max
                return ranges;

            case 8://bmr
                ranges = new float[3];
                ranges[0] = 0;//min

                // Only ranges[1] is a threshold. It is picked from age bands, and from sex within
                // each band except for ages 0 to 2.
                int age = userProfile.getAge();
                if (age <= 2) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 700;
                    } else {
                        ranges[1] = 700;
                    }
                } else if (age > 2 && age <= 5) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 860;
                    } else {
                        ranges[1] = 900;
                    }
                } else if (age > 5 && age <= 8) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1000;
                    } else {
                        ranges[1] = 1090;
                    }
                } else if (age > 8 && age <= 11) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1180;
                    } else {
                        ranges[1] = 1290;
                    }
                } else if (age > 11 && age <= 14) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1340;
                    } else {
                        ranges[1] = 1480;
                    }
                } else if (age > 14 && age <= 17) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1300;
                    } else {
                        ranges[1] = 1610;
                    }
                } else if (age > 17 && age <= 29) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1210;
                    } else {
                        ranges[1] = 1550;
                    }
                } else if (age > 29 && age <= 49) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1170;
                    } else {
                        ranges[1] = 1500;
                    }
                } else if (age > 49 && age <= 69) {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1110;
                    } else {
                        ranges[1] = 1350;
                    }
                } else {
                    if (userProfile.getSex() == 2) {
                        ranges[1] = 1010;
                    } else {
                        ranges[1] = 1220;
                    }
                }

                ranges[2] = 2500;//max

                return ranges;

            case 9://身體分數
                return new float[]{
                        0, 60, 75, 90, 100
                };

            case 4://身體類型
                return new float[]{
                        10, 20, 56, 100
                };

            default:
                return null;
        }
    }

    /**
     * These overloads forward to the full stateResult, filling the arguments they do not have with
     * null or 0.
     */
    public static int stateResult(int what, float tempNumber) {
        return stateResult(null, what, null, null, tempNumber, 0);
    }

    public static int stateResult(int what, UserProfile userProfile,
                                  float tempNumber) {
        return stateResult(null, what, userProfile, null, tempNumber, 0);
    }

    public static int stateResult(int what, UserProfile userProfile,
                                  String deviceId, float tempNumber) {
        return stateResult(null, what, userProfile, deviceId, tempNumber, 0);
    }

    public static int stateResult(int what, UserProfile userProfile,
                                  float tempNumber, float weightKg) {
        return stateResult(null, what, userProfile, null, tempNumber, weightKg);
    }

    public static int stateResult(Context context, int what, float tempNumber) {
        return stateResult(context, what, null, null, tempNumber, 0);
    }


    /**
     * 獲得結果：
     * <p/>
     * 偏瘦、標準、偏胖、超重、肥胖、低、正常、高、正常
     */
    public static int stateResult(Context context, int what, UserProfile userProfile,
                                  String deviceId, float tempNumber, float weightKg) {
        // Returns a band code for tempNumber. Values on or outside the outer bounds skip every
        // branch and reach the final return 0, the same code used for the middle band of most
        // categories.
        float[] ranges = null;

        switch (what) {
            case 7://BMI：
                ranges = GetRange(context, what);

                // Example with non-"zh" thresholds: BMI 22.9 lies in [18.5, 25] and returns 0. BMI
                // 27 lies in (25, 30] and returns 1.
                if (tempNumber > ranges[0] && tempNumber < ranges[1])
                    return -1;//瘦
                else if (tempNumber >= ranges[1] && tempNumber <= ranges[2])
                    return 0;//標準
                else if (tempNumber > ranges[2] && tempNumber <= ranges[3])
                    return 1;//胖
                else if (tempNumber > ranges[3] && tempNumber < ranges[4])
                    return 2;//死胖

                break;

            case 8://BMR：
                ranges = GetRange(what, userProfile);

                // Only an exact match with the threshold returns 0. Example: sex 1, age 31 gives
                // threshold 1500, so a BMR of 1721 returns 8.
                if (tempNumber > 0 && tempNumber < ranges[1])
                    return 7;
                else if (tempNumber == ranges[1])
                    return 0;//標準
                else if (tempNumber > ranges[1])
                    return 8;

                break;

            case 9://身體分數：
                ranges = GetRange(what);

                // Uses half-open bands on {0, 60, 75, 90, 100}. A score of 93 returns 6, but
                // exactly 100 matches no band and returns 0.
                if (tempNumber >= ranges[0] && tempNumber < ranges[1])
                    return 3;//低
                else if (tempNumber >= ranges[1] && tempNumber < ranges[2])
                    return 4;//普通
                else if (tempNumber >= ranges[2] && tempNumber < ranges[3])
                    return 5;//高
                else if (tempNumber >= ranges[3] && tempNumber < ranges[4])
                    return 6;//火星人

                break;

            case 4://身體類型：
                ranges = GetRange(what, userProfile, deviceId);

                if (tempNumber > ranges[0] && tempNumber < ranges[1])
                    return -1;
                else if (tempNumber >= ranges[1] && tempNumber <= ranges[2])
                    return 0;
                else if (tempNumber > ranges[2] && tempNumber <= ranges[3])
                    return 1;

                break;

            case 1://脂肪:
                ranges = GetRange(what, userProfile);

                if (tempNumber > ranges[0] && tempNumber < ranges[1])
                    return -1;//低
                else if (tempNumber >= ranges[1] && tempNumber <= ranges[2])
                    return 0;//普通
                else if (tempNumber > ranges[2] && tempNumber <= ranges[3])
                    return 1;//高
                else if (tempNumber > ranges[3] && tempNumber < ranges[4])
                    return 2;//肥胖

                break;

            case 2://肌肉:
                ranges = GetRange(what, userProfile);

                if (tempNumber > ranges[0] && tempNumber < ranges[1])
                    return -1;//缺乏
                else if (tempNumber >= ranges[1] && tempNumber <= ranges[2])
                    return 0;//普通
                else if (tempNumber > ranges[2] && tempNumber <= ranges[3])
                    return 1;//發達

                break;

            case 3://骨量：
                // Example: sex 1 at 70 kg uses bands 2.8 to 3.1, so a bone value of 3.0 returns 0
                // and 3.3 returns 1.
                ranges = GetRange(what, userProfile, weightKg);

                if (tempNumber > ranges[0] && tempNumber < ranges[1])
                    return -1;//缺乏
                else if (tempNumber >= ranges[1] && tempNumber <= ranges[2])
                    return 0;//standard
                else if (tempNumber > ranges[2] && tempNumber <= ranges[3])
                    return 1;//發達

                break;

            case 5://內臟脂肪：
                ranges = GetRange(what);

                // This scale returns 0, 1 and 2 rather than −1, 0 and 1. A value of 0 or below
                // also returns 0.
                if (tempNumber > ranges[0] && tempNumber < ranges[1])
                    return 0;
                else if (tempNumber >= ranges[1] && tempNumber <= ranges[2])
                    return 1;
                else if (tempNumber > ranges[2] && tempNumber <= ranges[3])
                    return 2;

                break;

            case 6:
                ranges = GetRange(what);

                if (tempNumber > ranges[0] && tempNumber < ranges[1])
                    return -1;
                else if (tempNumber >= ranges[1] && tempNumber <= ranges[2])
                    return 0;
                else if (tempNumber > ranges[2] && tempNumber <= ranges[3])
                    return 1;

                break;

            default:
                break;
        }

        return 0;
    }


    public String getHeartRate() {
        return heartRate;
    }

    /**
     * Overwrites the value from the constructor. No derived figure reads heartRate, so nothing
     * else needs recomputing.
     */
    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getDeviceId() {
        return deviceId;
    }


    public String getZuKang() {
        return zuKang;
    }


    /**
     * Never null; it returns "0" if the constructor got null.
     */
    public String getWeightKG() {
        return weightKg;
    }


    public String getBmi() {
        return bmi;
    }


    public String getFat() {
        return fat;
    }


    /**
     * The only formatted figure produced without an explicit Locale, so its decimal separator can
     * differ from the other fields.
     */
    public String getFatWeight() {
        return fatWeight;
    }


    public String getMuscles() {
        return muscles;
    }


    public String getMuscleWeight() {
        return muscleWeight;
    }


    public String getMoisture() {
        return moisture;
    }


    public String getBone() {
        return bone;
    }


    public String getBoneWeight() {
        return boneWeight;
    }


    /**
     * An integer string, unlike most other figures, which carry one decimal.
     */
    public String getBMR() {
        return bmr;
    }


    public String getAMR() {
        return amr;
    }


    public String getSubfat() {
        return subfat;
    }


    /**
     * An integer string in 0..100, or "0" when fat was zero.
     */
    public String getBodyScore() {
        return bodyScore;
    }


    public String getBoneMuscle() {
        return boneMuscle;
    }


    public String getVisceralFat() {
        return visceralFat;
    }


    public String getProtein() {
        return protein;
    }


    public String getBodyAge() {
        return bodyAge;
    }


    public String getWeightDivision() {
        return weightDivision;
    }

    /**
     * Replaces the stored value. No other field reads it.
     */
    public void setWeightDivision(String weightDivision) {
        this.weightDivision = weightDivision;
    }


    /**
     * Pass this value to stateResult only after checking it: its 1 to 9 codes are not on the same
     * scale as the GetRange(4) bands.
     */
    public String getBodyType() {
        return bodyType;
    }


}
