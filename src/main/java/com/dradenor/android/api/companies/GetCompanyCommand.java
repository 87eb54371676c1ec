/*
 * Loads a single company by id and returns it in a GetCompanyResult, throwing when the server
 * gives no valid company. The id is parcelled so the command can be rebuilt.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradenor.android.api.BaseCommand;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.Company;

public class GetCompanyCommand extends BaseCommand {

    public static final Parcelable.Creator<GetCompanyCommand> CREATOR =
        new Parcelable.Creator<GetCompanyCommand>() {
            @Override public GetCompanyCommand createFromParcel(Parcel in) {
                return new GetCompanyCommand(in);
            }

            @Override public GetCompanyCommand[] newArray(int size) {
                return new GetCompanyCommand[size];
            }
        };

    private final String mCompanyId;

    public GetCompanyCommand(String companyId) {
        mCompanyId = companyId;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Written with writeSerializable and read back with readSerializable; the two calls must
        // stay paired.
        dest.writeSerializable(mCompanyId);
    }

    @Override protected GetCompanyResult performInternal() throws OnePageException {
        // An empty or null id skips the lookup and yields a new, blank Company rather than an
        // error.
        if (TextUtils.isEmpty(mCompanyId)) {
            return new GetCompanyResult(new Company());
        }

        Company company = Company.byId(mCompanyId);

        // Null and invalid lookups are treated alike; the same text serves as both message and
        // error message.
        if (company == null || !company.isValid()) {
            throw new OnePageException("Error getting company from server")
                .setErrorMessage("Error getting company from server");
        }

        return new GetCompanyResult(company);
    }

    protected GetCompanyCommand(Parcel in) {
        mCompanyId = (String) in.readSerializable();
    }
}
