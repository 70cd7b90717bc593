/*
 * Wraps one isRecommendationOfficer value stored as a String, not a boolean, so callers compare it
 * as text.
 */
package com.mivalor.shopping.ui.home.bean;

public class IsRecommendationOfficerBean {

    private String isRecommendationOfficer;

    public String getIsRecommendationOfficer() {
        return isRecommendationOfficer;
    }

    public void setIsRecommendationOfficer(String isRecommendationOfficer) {
        this.isRecommendationOfficer = isRecommendationOfficer;
    }
}
