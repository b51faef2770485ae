/*
 * Computes checksums over the first count bytes of a buffer: a running XOR of the bytes, and a
 * byte-wise CRC-16 on the CCITT polynomial 0x1021.
 */
package com.zendatro.whealthService.util;

public class Protocol {

    public static int xorChecksum(byte[] data, int count) {
        int crc = 0;
        for (int i = 0; i < count; i++) {
            crc = (crc ^ (data[i] & 0xff)) & 0xffff;
        }
        return crc & 0xffff;
    }

    public static int crc16(byte[] data, int count, int seed) {
        short short_c;
        // A seed of 0 means start from 0xffff, so a chained running value of 0 also restarts from
        // 0xffff.
        if (seed == 0) {
            seed = 0xffff;
        }
        for (int i = 0; i < count; i++) {
            short_c = (short) (0x00ff & data[i]);
            seed = ((seed << 8) | (((seed >> 8) & 0xff))) & 0xffff;
            seed = (seed ^ short_c) & 0xffff;
            seed ^= (seed & 0x00ff) >> 4;
            seed = (seed ^ ((seed << 8) << 4)) & 0xffff;
            seed = (seed ^ (((seed & 0xff) << 4) << 1)) & 0xffff;
        }

        return seed;
    }
}
