package drarebex.blelib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import drarebex.blelib.model.UserProfile;

/**
 * The body type of a measurement whose fat and muscle the scale reported, for a 25-year-old man:
 * fat bands start at 14 and 20.1, muscle bands at 20 and 56.
 */
public class BodyCompositionTest {

    private final UserProfile man = new UserProfile(1, 25, 175, 3);

    private String bodyType(String fat, String muscle) {
        return new BodyComposition(man, null, "500", "70", "22.9", fat, "55.0", muscle, "3.0", "1600",
                "2200", "80", "1", "0").getBodyType();
    }

    @Test
    public void lowFatWithStandardMuscleIsStandardAthletic() {
        assertEquals("6", bodyType("10.0", "40.0"));
    }

    @Test
    public void muscleBelowSecondBandIsInLowMuscleGroup() {
        assertEquals("8", bodyType("18.0", "15.0"));
    }
}
