/*
 * Parcelable API command that fetches the logged-in user's companies filtered by name. A null
 * paginator marks a first request: default query params are used and the list returns as a
 * CompaniesResult. With a paginator, params come from it and the list returns as a
 * CompaniesNextPageResult. The search text and paginator are the only state written to the Parcel.
 */
package com.dradenor.android.companies.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.Application;
import com.dradenor.android.api.BaseCommand;
import com.dradenor.android.api.BaseResult;
import com.dradenor.android.api.companies.CompaniesNextPageResult;
import com.dradenor.android.api.companies.CompaniesResult;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.CompanyList;
import com.dradenor.models.Query;
import com.dradenor.models.User;
import com.dradenor.models.internal.Paginator;

import java.util.Map;

public class CompaniesCommand extends BaseCommand {
    protected final String mSearch;
    protected Paginator mPaginator;

    public CompaniesCommand(String search, Paginator mPaginator) {
        mSearch = search;
        this.mPaginator = mPaginator;
    }

    @Override
    public BaseResult performInternal() throws OnePageException {
        Map<String, Object> params;
        User user = Application.getLoggedUser();
        if (mPaginator == null) params = Query.paramsDefault();
        else params = Query.params(mPaginator);
        // The name filter goes in after the paging params are built, so it applies to first and
        // later pages alike; a null search is put as null.
        params.put("name", mSearch);
        CompanyList companyList = user.companies(params);

        if (mPaginator != null) {
            return new CompaniesNextPageResult(companyList);
        } else {
            return new CompaniesResult(1, companyList);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSearch);
        dest.writeSerializable(this.mPaginator);
    }

    protected CompaniesCommand(Parcel in) {
        // Reads follow writeToParcel's order, search string then serialized paginator; changing
        // one order without the other breaks restoring.
        this.mSearch = in.readString();
        this.mPaginator = (Paginator) in.readSerializable();
    }

    public static final Parcelable.Creator<CompaniesCommand> CREATOR = new Parcelable.Creator<CompaniesCommand>() {
        public CompaniesCommand createFromParcel(Parcel source) {
            return new CompaniesCommand(source);
        }

        public CompaniesCommand[] newArray(int size) {
            return new CompaniesCommand[size];
        }
    };
}
