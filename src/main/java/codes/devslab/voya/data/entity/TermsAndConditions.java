/*
 * Wraps one terms-and-conditions text with no setter, so the text is filled from outside, for
 * example by reflective parsing.
 */
package codes.devslab.voya.data.entity;

public class TermsAndConditions {
    private String terms_and_conditions;

    public String getTerms_and_conditions() {
        return terms_and_conditions;
    }
}
