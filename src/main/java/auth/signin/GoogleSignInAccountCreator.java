/*
 * Rebuilds a GoogleSignInAccount from a Parcel written as a sequence of tagged fields.
 * ParcelReader first gives the end position of the object. Each loop pass then reads a field
 * header, picks a reader by the header's field id and stores the value, until the read position
 * reaches that end. finishObjectHeader then closes the object, and the collected values go to the
 * constructor in field-id order.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import app.parcel.ParcelReader;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    public GoogleSignInAccountCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields may arrive in any order. A field missing from the parcel keeps its null or 0
        // default, and a repeated id keeps the last value read.
        int end = ParcelReader.readObjectEnd(parcel);
        String field4 = null;
        String field2 = null;
        String field3 = null;
        Uri uri = null;
        String field5 = null;
        String field7 = null;
        ArrayList scopes = null;
        String field11 = null;
        String field12 = null;
        String field9 = null;
        long field8 = 0;
        int field1 = 0;
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
                case 1: {
                    field1 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    field2 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 3: {
                    field3 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 4: {
                    field4 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 5: {
                    field5 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 6: {
                    // Id 6 is a Uri and id 10 a list of Scopes, each read with its own CREATOR;
                    // the other ids are strings, except int id 1 and long id 8.
                    uri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                    break;
                }
                case 7: {
                    field7 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 8: {
                    field8 = ParcelReader.readLong(parcel, header);
                    break;
                }
                case 9: {
                    field9 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 10: {
                    scopes = ParcelReader.readParcelableList(parcel, header, Scope.CREATOR);
                    break;
                }
                case 11: {
                    field11 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 12: {
                    field12 = ParcelReader.readString(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still reads.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        ParcelReader.finishObjectHeader(parcel, end);
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed GoogleSignInAccount array, as Parcelable.Creator requires.
        return new GoogleSignInAccount[size];
    }
}
