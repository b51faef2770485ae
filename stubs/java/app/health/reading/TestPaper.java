// Stand-in for the "Health Monitor" vendor's test-paper catalogue (app.health.reading.TestPaper): the strip makers the monitor knows and their strip codes, and the strip picked for a blood-glucose test.
package app.health.reading;

public class TestPaper {

    public final String manufacturer;
    public final String paper;

    public TestPaper(String manufacturer, String paper) {
        this.manufacturer = manufacturer;
        this.paper = paper;
    }

    /** The strip makers, by the names the monitor takes. */
    public static class Manufacturer {
        public static final String[] NAMES = {"Yi_Cheng", "Bene_Check"};
    }

    /** Each maker's strip codes. */
    public static class Papers {
        public static final String[] BENE_CHECK = {"C20"};
        public static final String[] YI_CHENG = {"C20"};
    }
}
