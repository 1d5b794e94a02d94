package app.legal;

/**
 * The empty variants return the empty string. The others return fixed URLs.
 */
public class LegalUrls {
    public static String getEmptyPrivacyUrl() {
        return "";
    }

    public static String getPrivacyUrl() {
        return "https://www.app-legal.example/privacy.html";
    }

    public static String getEmptyAgreementUrl() {
        return "";
    }

    public static String getAgreementUrl() {
        return "https://www.app-terms.example/agreement.html";
    }

    /**
     * The list of third-party SDKs the app uses and the data each collects.
     */
    public static String getThirdPartySdkUrl() {
        return "https://www.app-legal.example/third_party_sdk.html";
    }

    /**
     * The list of personal information the app collects.
     */
    public static String getPersonalInfoUrl() {
        return "https://www.app-legal.example/personal_info.html";
    }
}
