package cn.jalvovio.lib.model;

/**
 * Body composition reading from a fat scale.
 */
public class SlimmingBean extends DataBean {
    protected double weight;
    protected float fat_ratio;
    protected float muscle;
    protected float bone_mass;
    protected float metabolism;
    protected float moisture;
    protected int fat_scale;
    protected float bmi;
    protected int operationType;

    public double getWeight() {
        return weight;
    }

    public float getFat_ratio() {
        return fat_ratio;
    }

    public float getMuscle() {
        return muscle;
    }

    public float getBone_mass() {
        return bone_mass;
    }

    public float getMetabolism() {
        return metabolism;
    }

    public float getMoisture() {
        return moisture;
    }

    public int getFat_scale() {
        return fat_scale;
    }

    public float getBmi() {
        return bmi;
    }

    public int getOperationType() {
        return operationType;
    }
}
