/*
 * Lists the health data file kinds, each pairing a header tag, a usage name and an integer flag.
 * toString renders all three fields for logging. The flags run 0, 1, 2, 4 and 5, so no constant
 * has flag 3.
 */
package app.data;

import app.text.StringUtils2;

public enum DataFile {
    DATA_BP("LTCFNIBP", "health_bp", 0),
    DATA_BT("LTCFTEMP", "health_bt", 1),
    DATA_SPO2("LTCFSOP2", "health_ox", 2),
    DATA_ECG("LTCFECG", "health_ecg", 4),
    DATA_BG("LTCFECG", "health_bg", 5);

    public final String headType;
    public final String usage;
    public final int flag;

    DataFile(String headType, String usage, int flag) {
        this.headType = headType;
        this.usage = usage;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return StringUtils2.newBuilder("DataFile{").
                append("headType='").append(headType).append('\'').
                append(", usage='").append(usage).append('\'').
                append(", flag='").append(flag).append('\'').
                append('}').toString();
    }
}
