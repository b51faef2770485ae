/*
 * Runs the RC4 key-scheduling step, permuting a 256-entry S-box of signed bytes by the key; the
 * key must be non-empty, since i % keylen divides by its length.
 */
package app.crypto;

public class Rc4Cipher {

    //建立KSA
    public Rc4Cipher(byte[] key){
        int keylen = key.length;
        int j = 0;
        int i;

        //初始化Sbox为0~255
        for(i = 0; i < 256; i++){
            sbox[i] = (byte) i;
        }

        //根据密钥打乱Sbox
        for(i = 0; i < 256; i++){
            // Addition binds tighter than &, so the sum is masked to 0..255: sbox -1 (255
            // unsigned), j 10 and key 5 give 270 mod 256 = 14.
            j = 0xff & sbox[i] + j + key[i%keylen];
            j = 0xff & j;
            byte temp = sbox[i];
            sbox[i] = sbox[j];
            sbox[j] = temp;
        }

        //建立结束
        System.out.println(sbox);
    }

    public final byte[] sbox = new byte[256];
    public int iIndex;
    public int jIndex;

}
