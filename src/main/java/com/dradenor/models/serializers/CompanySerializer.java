package com.dradenor.models.serializers;

import com.dradenor.models.Company;

/** A company's JSON. */
public final class CompanySerializer extends BaseSerializer {

    private CompanySerializer() {
    }

    /** The company's JSON as text. */
    public static String toJsonObject(Company company) {
        return toJsonTree(company).toString();
    }
}
