/*
 * Stand-in for Amazon Whispersync's developer string (GameCircle is not rebuilt here). It is in
 * conflict while its cloud value differs from the local one and is not marked resolved.
 */
package com.amazon.ags.api.whispersync.model;

public class SyncableDeveloperString {
    private String value;
    private String cloudValue;
    private boolean resolved;

    public String getValue() {
        return value;
    }

    public String getCloudValue() {
        return cloudValue;
    }

    public boolean isSet() {
        return value != null;
    }

    public void setValue(String value) {
        this.value = value;
        resolved = false;
    }

    public void markAsResolved() {
        resolved = true;
    }

    public boolean inConflict() {
        return cloudValue != null && !cloudValue.equals(value) && !resolved;
    }

    public void upload() {
        cloudValue = value;
        resolved = false;
    }
}
