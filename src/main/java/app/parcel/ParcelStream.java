package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import app.text.StringUtils2;

/**
 * Reads and writes keyed fields in a {@link Parcel}; each written field is preceded by its size and key.
 */
public class ParcelStream extends b.y.a_2 {
    /**
     * The parcel both reads and writes fields; all positions below are byte offsets into it.
     */
    public final Parcel parcel;

    public final int start;

    /**
     * Position of the next field header to read; it equals start until i() has read a header.
     */
    public int offset;

    public final int size;

    public final String indent;

    /**
     * Key of the field i() last reached; -1 means no field has been read yet.
     */
    public int currentKey = -1;

    /**
     * Maps each written key to the position of its size slot, which a() patches later.
     */
    public final SparseIntArray positions = new SparseIntArray();

    /**
     * Key of the field whose size slot is still unpatched; -1 means no field is open.
     */
    public int pendingKey = -1;

    public ParcelStream(final Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new b.e.a_2<String, Method>(),
                new b.e.a_2<String, Method>(),
                new b.e.a_2<String, Class>());
    }

    public ParcelStream(final Parcel parcel,
                        final int start,
                        final int size,
                        final String indent,
                        final b.e.a_2<String, Method> readMethods,
                        final b.e.a_2<String, Method> writeMethods,
                        final b.e.a_2<String, Class> classes) {
        super(readMethods, writeMethods, classes);

        this.parcel = parcel;
        this.start = start;
        this.size = size;

        //noinspection NonFinalFieldInitializedInDelegateConstructor
        this.offset = start;
        this.indent = indent;
    }

    // Writes the size of the field that is still open into the slot reserved in front of it.
    @Override
    public void a() {
        // The size includes the 8-byte header. A field opened at 100 whose data ends at 120 gets
        // 20.
        if(pendingKey >= 0) {
            final int keyPosition = positions.get(pendingKey);
            final int end = parcel.dataPosition();

            // Seek back to patch the slot, then return to the end so later writes go after the
            // field.
            parcel.setDataPosition(keyPosition);
            parcel.writeInt(end - keyPosition);
            parcel.setDataPosition(end);
        }
    }

    @Override
    public b.y.a_2 b() {
        return new ParcelStream(
                parcel,
                parcel.dataPosition(),
                offset == start ? size : offset,
                StringUtils2.appendTwo(new StringBuilder(), indent, "  "),
                a,
                b,
                c_4);
    }

    @Override
    public boolean f() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] g() {
        final int length = parcel.readInt();

        // A negative length is the null marker that r() writes.
        if(length < 0) {
            return null;
        }

        final byte[] values = new byte[length];

        parcel.readByteArray(values);

        return values;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Skips forward field by field until the requested key, a later key or the end is reached.
    @Override
    public boolean i(final int request) {
        while(offset < size) {
            if(currentKey == request) {
                return true;
            }

            // Keys are compared as decimal strings, so "10" sorts before "9". The scan stops once
            // it has passed the requested key.
            if(String.valueOf(currentKey).compareTo(String.valueOf(request)) > 0) {
                return false;
            }

            // A header is the size, then the key. The size includes the header, so offset lands on
            // the next header while the parcel is left at this field's data.
            parcel.setDataPosition(offset);

            final int nextSize = parcel.readInt();

            currentKey = parcel.readInt();
            offset += nextSize;
        }

        return currentKey == request;
    }

    @Override
    public int j() {
        return parcel.readInt();
    }

    @Override
    public String n() {
        return parcel.readString();
    }

    @Override
    public <T extends Parcelable> T l() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public void q(final boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(final byte[] value) {
        if(value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            // -1 tells a null array apart from an empty one, which writes 0.
            parcel.writeInt(-1);
        }
    }

    @Override
    public void s(final CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void t(final int value) {
        parcel.writeInt(value);
    }

    @Override
    public void u(final Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void v(final String value) {
        parcel.writeString(value);
    }

    // Closes the open field, then reserves a size slot and writes the new key.
    @Override
    public void p(final int key) {
        // The previous field has to be closed first, or its size slot keeps the placeholder 0.
        a();

        pendingKey = key;

        final int keyPosition = parcel.dataPosition();

        positions.put(key, keyPosition);
        // Placeholder for the size; a() overwrites it when this field is closed.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
