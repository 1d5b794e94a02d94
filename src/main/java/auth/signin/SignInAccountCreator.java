/*
 * Rebuilds a SignInAccount from a Parcel of tagged fields. It reads string ids 4 and 8 and a
 * GoogleSignInAccount at id 7, skips every other id, then passes the values to the constructor.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;

import app.parcel.ParcelReader;

public final class SignInAccountCreator implements Parcelable.Creator {
    public SignInAccountCreator() {
        super();
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object nextAccount;
        int end = ParcelReader.readObjectEnd(parcel);
        // Missing strings default to an empty string, not null, while a missing account stays
        // null.
        String field4 = "";
        Object account = null;
        String field8 = "";
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if(fieldId == 4) {
                field4 = ParcelReader.readString(parcel, header);
                // Each branch sets nextAccount, so only id 7 changes the account and every other
                // id carries the previous one forward.
                nextAccount = account;
            }
            else if(fieldId == 7) {
                nextAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
            }
            else if(fieldId == 8) {
                field8 = ParcelReader.readString(parcel, header);
                nextAccount = account;
            }
            else {
                ParcelReader.skipUnknownField(parcel, header);
                nextAccount = account;
            }

            account = nextAccount;
        }

        ParcelReader.finishObjectHeader(parcel, end);
        // The cast also works on null, when no id 7 field was read.
        return new SignInAccount(field4, ((GoogleSignInAccount)account), field8);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccount[size];
    }
}
