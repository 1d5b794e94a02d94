/*
 * Empty package-private final class with no members or behavior of its own.
 */
package app.billing3;

final class BillingHelper {
    
}
