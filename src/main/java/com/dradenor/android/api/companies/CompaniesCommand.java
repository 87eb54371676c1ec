/*
 * Fetches the logged-in user's company list and wraps it, tagged with a caller-chosen mode, in a
 * CompaniesResult. Without caller parameters the default query is used; otherwise the caller's map
 * is laid over fresh pagination parameters. The mode and map are parcelled so the command can be
 * rebuilt from a Parcel.
 */
package com.dradenor.android.api.companies;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.CompanyList;
import com.dradenor.models.Query;
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;

import java.util.HashMap;
import java.util.Map;

public class CompaniesCommand extends BaseCommand {

    public static final Parcelable.Creator<CompaniesCommand> CREATOR = new Parcelable.Creator<CompaniesCommand>() {
        @Override public CompaniesCommand createFromParcel(Parcel in) {
            return new CompaniesCommand(in);
        }

        @Override public CompaniesCommand[] newArray(int size) {
            return new CompaniesCommand[size];
        }
    };

    /**
     * Returned unchanged in the result; performInternal does not read it otherwise.
     */
    private final int mMode;
    private final Map<String, Object> mParams;

    public CompaniesCommand(int mode, Map<String, Object> params) {
        mMode = mode;
        mParams = params;
    }

    @Override protected BaseResult performInternal() throws OnePageException {
        User loggedUser = Application.getLoggedUser();

        Map<String, Object> params;
        if (mParams == null) {
            params = Query.paramsDefault();
        } else {
            params = Query.params(new Paginator());
            // putAll runs after the pagination defaults, so a caller key with the same name
            // overrides them.
            params.putAll(mParams);
        }

        CompanyList items = loggedUser.companies(params);

        return new CompaniesResult(mMode, items);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode);
        // Copied into a HashMap because writeSerializable needs a Serializable value; every map
        // value must also be Serializable, or writing fails.
        final HashMap<String, Object> params = mParams == null ? null : new HashMap<>(mParams);

        dest.writeSerializable(params);
    }

    public CompaniesCommand(Parcel in) {
        mMode = in.readInt();
        mParams = (HashMap<String, Object>) in.readSerializable();
    }

}
