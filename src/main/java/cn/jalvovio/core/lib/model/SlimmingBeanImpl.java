package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.SlimmingBean;

/**
 * SlimmingBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class SlimmingBeanImpl extends SlimmingBean {
    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setFat_ratio(float fat_ratio) {
        this.fat_ratio = fat_ratio;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public void setBone_mass(float bone_mass) {
        this.bone_mass = bone_mass;
    }

    public void setMetabolism(float metabolism) {
        this.metabolism = metabolism;
    }

    public void setMoisture(float moisture) {
        this.moisture = moisture;
    }

    public void setFat_scale(int fat_scale) {
        this.fat_scale = fat_scale;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }
}
