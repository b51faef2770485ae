package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import app.text.StringUtils2;

/**
 * Reads and writes keyed fields in a {@link Parcel}; each written field is preceded by its size and key.
 */
public class ParcelStream extends VersionedParcel {
    /**
     * The parcel both reads and writes fields; all positions below are byte offsets into it.
     */
    public final Parcel parcel;

    public final int start;

    /**
     * Position of the next field header to read; it equals start until readField() has read a header.
     */
    public int offset;

    public final int size;

    public final String indent;

    /**
     * Key of the field readField() last reached; -1 means no field has been read yet.
     */
    public int currentKey = -1;

    /**
     * Maps each written key to the position of its size slot, which closeField() patches later.
     */
    public final SparseIntArray positions = new SparseIntArray();

    /**
     * Key of the field whose size slot is still unpatched; -1 means no field is open.
     */
    public int pendingKey = -1;

    public ParcelStream(final Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelStream(final Parcel parcel,
                        final int start,
                        final int size,
                        final String indent,
                        final ArrayMap<String, Method> readMethods,
                        final ArrayMap<String, Method> writeMethods,
                        final ArrayMap<String, Class> classes) {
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
    public void closeField() {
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
    public VersionedParcel createSubParcel() {
        return new ParcelStream(
                parcel,
                parcel.dataPosition(),
                offset == start ? size : offset,
                StringUtils2.appendTwo(new StringBuilder(), indent, "  "),
                mReadCache,
                mWriteCache,
                mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        final int length = parcel.readInt();

        // A negative length is the null marker that writeByteArray() writes.
        if(length < 0) {
            return null;
        }

        final byte[] values = new byte[length];

        parcel.readByteArray(values);

        return values;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Skips forward field by field until the requested key, a later key or the end is reached.
    @Override
    public boolean readField(final int request) {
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
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public void writeBoolean(final boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(final byte[] value) {
        if(value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            // -1 tells a null array apart from an empty one, which writes 0.
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(final CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(final int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(final Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(final String value) {
        parcel.writeString(value);
    }

    // Closes the open field, then reserves a size slot and writes the new key.
    @Override
    public void setOutputField(final int key) {
        // The previous field has to be closed first, or its size slot keeps the placeholder 0.
        closeField();

        pendingKey = key;

        final int keyPosition = parcel.dataPosition();

        positions.put(key, keyPosition);
        // Placeholder for the size; closeField() overwrites it when this field is closed.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public void writeByteArray(final byte[] value, final int offset, final int length) {
        if(value != null) {
            parcel.writeInt(length);
            parcel.writeByteArray(value, offset, length);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(final long value) {
        parcel.writeLong(value);
    }

    @Override
    public void writeFloat(final float value) {
        parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(final double value) {
        parcel.writeDouble(value);
    }

    @Override
    public void writeStrongBinder(final IBinder value) {
        parcel.writeStrongBinder(value);
    }

    @Override
    public void writeStrongInterface(final IInterface value) {
        parcel.writeStrongInterface(value);
    }

    @Override
    public void writeBundle(final Bundle value) {
        parcel.writeBundle(value);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(ParcelStream.class.getClassLoader());
    }
}
