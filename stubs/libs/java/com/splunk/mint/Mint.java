// Stand-in for Splunk Mint crash reporting (not served by any registry): does nothing; no reports are sent.
package com.splunk.mint;

public final class Mint {

    private Mint() {
    }

    public static void setApplicationEnvironment(String environment) {
    }

    public static void enableLogging(boolean enabled) {
    }
}
