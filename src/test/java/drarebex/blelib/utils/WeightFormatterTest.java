package drarebex.blelib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class WeightFormatterTest {

    private final Locale saved = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void oneDecimalUnitUsesDotOnCommaLocale() {
        Locale.setDefault(Locale.GERMANY);
        assertEquals("70.5", WeightFormatter.formatWeight(0, 705));
    }
}
