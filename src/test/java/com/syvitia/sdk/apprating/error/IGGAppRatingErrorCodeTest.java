/*
 * Reads three error codes through the Companion getters and checks that each equals the expected
 * numeric string; it runs as a plain JUnit test because no Android classes are involved.
 */
package com.syvitia.sdk.apprating.error;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IGGAppRatingErrorCodeTest {
    @Test
    public void codesAreReadFromJava() {
        assertEquals("310101", IGGAppRatingErrorCode.Companion.getAPPRATING_ERROR_FOR_UNKNOW());
        assertEquals("310102", IGGAppRatingErrorCode.Companion.getAPPRATING_ERROR_FOR_SYSTEM_NETWORK());
        assertEquals("310103", IGGAppRatingErrorCode.Companion.getAPPRATING_ERROR_FOR_REMOTE_DATA());
    }
}
