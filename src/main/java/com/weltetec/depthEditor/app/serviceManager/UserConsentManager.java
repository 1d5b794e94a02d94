/*
 * Drives the User Messaging Platform consent flow for users without a subscription.
 * initConsentForm requests fresh consent information, and its success callback leads through
 * onConsentInfoUpdated, loadConsentForm and onConsentFormLoaded to showConsentForm, which displays
 * the form only when consent is required and the app is in the foreground. consentInformation and
 * consentForm stay on the single instance between these steps, while resetConsent and
 * isPrivacyOptionsRequired serve a separate privacy options entry point.
 */
package com.weltetec.depthEditor.app.serviceManager;

import android.app.Activity;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.util2.DeviceInfo2;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class UserConsentManager {

    /**
     * Volatile so the double-checked locking in getInstance cannot hand out a partly constructed
     * object.
     */
    public static volatile UserConsentManager instance;

    public static final String[] HEX_IDS = {"796B4D8818FFE19E8D8EEC341441AB75", "CC0075747156A907CA97F4B641176CD4",
            "E43B957B65A8553B886596657BDE60C9", "305479A00B64C911220A187C900FB2D9", "3111C4673B91B9F66F9D62EC78ED0E15",
            "12502E8196F6A4A00853C1902EC1FDF8", "C87001AAE46BF11DA196E52ACFC7D52D", "D9D99911A4094E255693FA8AC6CD5245",
            "7FCF2B837E750C7314A6E3FA64F3E972", "D3A37EBAB7EA5BB505F0ECCD5D928C98", "4E275510B7523A7EA3580B5CE7446DE2",
            "E1F47FA23DB3380B6AD85BAE4EBECF89"};

    /**
     * Set only in onConsentFormLoaded; while null, showConsentForm does nothing.
     */
    public ConsentForm consentForm;

    /**
     * Assigned in initConsentForm before the update request, so the callbacks can use it.
     */
    public ConsentInformation consentInformation;

    public static UserConsentManager getInstance() {
        if (instance == null) {
            synchronized (UserConsentManager.class) {
                if (instance == null) {
                    instance = new UserConsentManager();
                }
            }
        }
        return instance;
    }

    public void initConsentForm(Activity activity) {
        Log.e("UserConsentManager", "initConsentForm: " + BillingManager.getInstance().isSubscribed());
        // Subscribers leave here, so consentInformation keeps its old value, null if no earlier
        // call set it.
        if (BillingManager.getInstance().isSubscribed()) {
            return;
        }
        Log.e("UserConsentManager", "initConsentForm: ");

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        consentInformation = UserMessagingPlatform.getConsentInformation(activity);

        Log.e("UserConsentManager", "initConsentForm: " + consentInformation.getConsentStatus());
        // A failed update is only logged; no form is loaded and nothing retries.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    onConsentInfoUpdated(activity);
                },
                e -> Log.w("UserConsentManager", String.format("%s: %s", e.getErrorCode(), e.getMessage())));

    }

    /**
     * False until initConsentForm has set consentInformation.
     */
    public boolean isPrivacyOptionsRequired() {
        // Return true if a privacy options entry point is required.
        return consentInformation != null && consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public final void onConsentInfoUpdated(Activity activity) {
        Log.e("UserConsentManager", "initConsentForm: " + consentInformation.getConsentStatus());
        // Any other status, such as not required or obtained, ends the flow without loading a
        // form.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            loadConsentForm(activity);
        }
    }

    public final void onConsentFormLoaded(Activity activity, ConsentForm consentForm) {
        this.consentForm = consentForm;
        Log.e("UserConsentManager", "load: " + Thread.currentThread().getName());
        // A form that loads while the app is in the background is kept but not shown; a later
        // showConsentForm call can display it.
        if (DeviceInfo2.isAppInForeground(activity)) {
            showConsentForm(activity);
        }
    }

    public final void loadConsentForm(Activity activity) {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
                activity,
                consentForm -> {
                    onConsentFormLoaded(activity, consentForm);
                },
                formError -> {
                    // Handle the error.
                    Log.w("UserConsentManager", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));

                });
    }

    /**
     * The callback receives null when no error occurred, so only errors are logged.
     */
    public void resetConsent(Activity activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, it -> {
            if (it != null) {
                Log.w("UserConsentManager", String.format("%s: %s", it.getErrorCode(), it.getMessage()));
            }
        });
    }

    public void showConsentForm(Activity activity) {
        // Checked here as well, since this public method can be called directly and not only from
        // onConsentFormLoaded.
        if (BillingManager.getInstance().isSubscribed()) {
            return;
        }

        if (consentForm != null) {
            consentForm.show(activity, e -> {
                if (e != null) {
                    Log.w("UserConsentManager", String.format("%s: %s", e.getErrorCode(), e.getMessage()));
                }
            });
        }
    }

}
