/*
 * A yes-or-no check that RestartHelper.shouldRestart consults; shouldRestart returns false while
 * none is set.
 */
package app.activitydialog;

public interface RestartCondition {

    boolean isSatisfied();
}
