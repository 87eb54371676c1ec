// Stand-in for the Fabric Answers SDK (com.crashlytics.sdk.android:answers), which no registry serves:
// a sign-in event with its method and outcome.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {
    private String method;
    private boolean success;

    public LoginEvent putMethod(String method) {
        this.method = method;
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        this.success = success;
        return this;
    }

    @Override
    public String toString() {
        return "LoginEvent{method=" + method + ", success=" + success + ", " + customAttributes + "}";
    }
}
