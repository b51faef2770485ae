// Stand-in for the "Health Monitor" vendor thermometer's advertisement parser (com.zendatro.whealthService.util.ParseByte): a test's own call gives it the raw temperature and battery byte it hands on.
package com.zendatro.whealthService.util;

public class ParseByte {

    private final int rawTemp;
    private final byte batteryStatus;

    public ParseByte(int rawTemp, byte batteryStatus) {
        this.rawTemp = rawTemp;
        this.batteryStatus = batteryStatus;
    }

    public int getRawTemp() {
        return rawTemp;
    }

    public byte getBatteryStatus() {
        return batteryStatus;
    }
}
