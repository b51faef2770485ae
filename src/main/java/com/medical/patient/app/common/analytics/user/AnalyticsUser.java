package com.medical.patient.app.common.analytics.user;

/**
 * The signed-in user as the event recorder (app.analytics.Analytics) knows them.
 */
public class AnalyticsUser {
    public String userId;
}
