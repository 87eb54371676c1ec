// Stand-in for the Fabric Answers SDK (com.crashlytics.sdk.android:answers), which no registry serves: a named event.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public String toString() {
        return eventName + customAttributes;
    }
}
