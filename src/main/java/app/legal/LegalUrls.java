package app.legal;

/**
 * The empty variants return the empty string. The others return fixed URLs.
 */
public class LegalUrls {
    public static String getEmptyPrivacyUrl() {
        return "";
    }

    public static String getPrivacyUrl() {
        return "https://www.app-legal.example/privacy.html ";
    }

    public static String getEmptyAgreementUrl() {
        return "";
    }

    public static String getAgreementUrl() {
        return "https://www.app-terms.example/agreement.html";
    }
}
