/*
 * Rebuilds GoogleSignInOptions from a Parcel of tagged fields. After reading the object's end
 * position, it loops over field headers, reads each known id with the matching typed reader and
 * skips unknown ids. It then closes the object and passes the values to the constructor in id
 * order, 1 to 10.
 */
package auth.signin;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import signinsupport.SignInOptionsExtension;
import app.parcel.ParcelReader;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    public GoogleSignInOptionsCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Ids absent from the parcel keep their defaults: null for the lists, the account and the
        // strings, 0 for id 1 and false for the three booleans. A repeated id keeps its last
        // value.
        int end = ParcelReader.readObjectEnd(parcel);
        ArrayList extensions = null;
        Account account = null;
        String field8 = null;
        String field7 = null;
        String field10 = null;
        ArrayList scopes = null;
        int field1 = 0;
        boolean field4 = false;
        boolean field5 = false;
        boolean field6 = false;
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch(ParcelReader.getFieldId(header)) {
                case 1: {
                    field1 = ParcelReader.readInt(parcel, header);
                    break;
                }
                case 2: {
                    // Ids 2 and 9 are lists read with the Scope and SignInOptionsExtension
                    // creators, and id 3 is an Account read through its CREATOR.
                    scopes = ParcelReader.readParcelableList(parcel, header, Scope.CREATOR);
                    break;
                }
                case 3: {
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                }
                case 4: {
                    // Ids 4 to 6 are booleans; ids 7, 8 and 10 are strings.
                    field4 = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 5: {
                    field5 = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 6: {
                    field6 = ParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 7: {
                    field7 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 8: {
                    field8 = ParcelReader.readString(parcel, header);
                    break;
                }
                case 9: {
                    extensions = ParcelReader.readParcelableList(parcel, header, SignInOptionsExtension.CREATOR);
                    break;
                }
                case 10: {
                    field10 = ParcelReader.readString(parcel, header);
                    break;
                }
                default: {
                    // Skipping keeps parcels with unknown extra ids readable.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        ParcelReader.finishObjectHeader(parcel, end);
        return new GoogleSignInOptions(field1, scopes, account, field4, field5, field6, field7, field8, extensions, field10);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array, as Parcelable.Creator requires.
        return new GoogleSignInOptions[size];
    }
}
